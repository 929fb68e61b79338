package app.deeplink

import android.app.Activity
import android.content.IntentSender
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.login.LoginPlatform
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.telrenia.android.localnews.br.R

/**
 * Google One Tap sign-in of a screen: [signInRequest] asks Google for an ID token of any account on
 * the device; [OneTapResultHandler] shows Google's account picker, whose result is handed on as
 * [onLoginSuccess] (platform, ID token, account id) or [onLoginFailed]. Must be created before the
 * screen starts, as it registers for the picker's result.
 */
class GoogleOneTapLoginHelper(activity: ComponentActivity) {
    val signInClient: SignInClient = Identity.getSignInClient(activity)

    val signInRequest: BeginSignInRequest = BeginSignInRequest.builder()
        .setGoogleIdTokenRequestOptions(
            BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                .setSupported(true)
                .setServerClientId(activity.getString(R.string.default_web_client_id))
                .setFilterByAuthorizedAccounts(false)
                .build()
        )
        .setAutoSelectEnabled(true)
        .build()

    var onLoginSuccess: ((type: Int, token: String, openId: String) -> Unit)? = null
    var onLoginFailed: (() -> Unit)? = null

    private val launcher: ActivityResultLauncher<IntentSenderRequest> =
        activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            // A closed picker, an error or a credential without an ID token all count as failed.
            val credential = if (result.resultCode == Activity.RESULT_OK) {
                runCatching { signInClient.getSignInCredentialFromIntent(result.data) }.getOrNull()
            } else {
                null
            }
            val token = credential?.googleIdToken
            if (credential == null || token == null) {
                onLoginFailed?.invoke()
            } else {
                onLoginSuccess?.invoke(LoginPlatform.GOOGLE, token, credential.id)
            }
        }

    /** Shows Google's account picker; its result comes back through the callbacks. */
    fun launch(intentSender: IntentSender) {
        launcher.launch(IntentSenderRequest.Builder(intentSender).build())
    }
}

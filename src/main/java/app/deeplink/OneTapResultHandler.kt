package app.deeplink

import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.tasks.OnSuccessListener

/** Opens the account picker that One Tap answered with; a picker that cannot start counts as a failed login. */
class OneTapResultHandler(
    private val helper: GoogleOneTapLoginHelper,
    private val onLoginFailed: () -> Unit,
) : OnSuccessListener<BeginSignInResult> {

    override fun onSuccess(result: BeginSignInResult) {
        try {
            helper.launch(result.pendingIntent.intentSender)
        } catch (e: Exception) {
            onLoginFailed()
        }
    }
}

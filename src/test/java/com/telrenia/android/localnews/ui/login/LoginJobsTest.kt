/*
 * Tests the sign-in and nickname screens against a local server held by a rule. open() builds
 * LoginActivity from its createIntent, and loginType waits for the answer: up to 200 rounds of
 * draining the main looper with 25 ms sleeps, about 5 s of sleeping. When the screen finishes, it
 * asserts RESULT_OK and returns the login-type extra. The tests expect 1 after both sign-ins and 3
 * for the guest. The nickname test polls the same way, then checks both the server's stored user
 * and UserCenter.
 */
package com.telrenia.android.localnews.ui.login

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.api.UserCenter
import app.login.LoginPlatform
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.modifynickname.ModifyNickNameActivity
import newsserver.LocalServerRule
import newsserver.NewsServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartRunner

/**
 * The sign-in screen (Google One Tap does not sign in here) answers its caller: signed in, also
 * through "Continue with Google", or went on as a guest; a new nickname is saved.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class LoginJobsTest {
    private val server = NewsServer()

    @get:Rule
    val api = LocalServerRule(server)

    private fun open() = Robolectric.buildActivity(
        LoginActivity::class.java, LoginActivity.createIntent(RuntimeEnvironment.getApplication(), true)
    ).setup().get()

    /**
     * A missing extra reads as 0, which none of the tests expect, so an answer without a type
     * still fails.
     */
    private fun loginType(activity: LoginActivity): Int {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) {
                assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
                return shadowOf(activity).resultIntent.getIntExtra("result_key_login_type", 0)
            }
            Thread.sleep(25)
        }
        // Reached only if the screen never finishes within the 200 rounds.
        throw AssertionError("the screen gave no answer")
    }

    @Test
    fun aThirdPartySignInAtTheServerAnswersSignedIn() {
        val activity = open()
        // Calls the view model directly, so no platform SDK runs and only the server sign-in is
        // tested.
        activity.loginViewModel.thirdLogin(LoginPlatform.GOOGLE, "google-account-1", "Ana")
        assertEquals(1, loginType(activity))
    }

    @Test
    fun continueWithGoogleSignsInAtTheServer() {
        val activity = open()
        activity.findViewById<View>(R.id.action_login_google)!!.performClick()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        // Google's sign-in screen answers with the chosen account, as it does on a device.
        val account = GoogleSignInAccount.fromAccount(Account("ana@example.com", "com.google"))
        // receiveResult hands this intent to the activity's result handling, matched to the
        // request that was just started; the account rides under the "googleSignInAccount" extra.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        assertEquals(1, loginType(activity))
    }

    @Test
    fun goingOnAsGuestAnswersClosed() {
        val activity = open()
        // Guest sign-in goes through the on-screen button.
        activity.findViewById<View>(R.id.action_login_guest)!!.performClick()
        assertEquals(3, loginType(activity))
    }

    @Test
    fun aNewNicknameIsSavedAtTheServerAndShown() {
        val activity = Robolectric.buildActivity(ModifyNickNameActivity::class.java).setup().get()
        activity.binding.etNickName.setText("Ana Lima")
        activity.binding.tvSave.performClick()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) {
                // single() also fails unless the server holds exactly one user, so the name is
                // checked on that one record.
                assertEquals("Ana Lima", server.users.values.single().get("name").asString)
                assertEquals("Ana Lima", UserCenter.user?.name)
                return
            }
            Thread.sleep(25)
        }
        // Reached only if the screen does not finish within the 200 rounds.
        throw AssertionError("the screen did not close")
    }
}

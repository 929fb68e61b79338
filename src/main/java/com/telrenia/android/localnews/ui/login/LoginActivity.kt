/*
 * Runs the sign-in screen, with Google (One Tap first, then the standard sign-in intent),
 * Facebook, and a guest option. init reads the launch extras, registers the Google activity-result
 * launcher, starts One Tap behind a loading dialog, and prepares the Facebook callback and Google
 * client. setupViews wires the buttons and observes loginViewModel.loginResult. Every outcome ends
 * in returnResult, which either moves on to MainActivity (new-user guide mode) or hands a result
 * code back to the caller and finishes.
 */
package com.telrenia.android.localnews.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.tencent.mmkv.MMKV
import json.JsonConverter
import com.telrenia.android.localnews.ui.MainActivity
import ads.AdHelper
import app.deeplink.CoroutineScopes
import app.deeplink.GoogleOneTapLoginHelper
import app.deeplink.OneTapResultHandler
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import app.deeplink.ViewUtils.setClickListener
import app.dialog.LoadingTipDialog
import app.event.BaseBindingActivity
import app.login.AdShowRecorder
import app.login.LoginPlatform
import app.login.LoginViewModel
import app.login.SupplementAdTask
import databinding.LoginBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginActivity: BaseBindingActivity<LoginBinding>() {
    /**
     * Created in init and passed to Facebook's login call. onDestroy sets it to null, after which
     * a Facebook tap only shows the loading dialog.
     */
    private var callbackManager: CallbackManagerImpl? = null
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * When true, a failed login is also reported back as result 2. When false, only a success
     * leaves the screen.
     */
    private var isGetResult: Boolean = false
    private var loadingDialog: LoadingTipDialog? = null
    private var entrySource: EntrySource? = null
    private var oneTapHelper: GoogleOneTapLoginHelper? = null
    val loginViewModel by viewModels<LoginViewModel>()
    /**
     * Chooses the returnResult branch: move on to MainActivity, or set an activity result and
     * finish.
     */
    private var isNewUserGuide = false
    /**
     * Public so it can be set from outside. The next onResume in guide mode clears it and calls
     * navigateToMain.
     */
    var pendingStartMain = false
    /**
     * Makes navigateToMain one-shot, so the login observer, onResume and the ad paths can all call
     * it and MainActivity still starts only once.
     */
    private var navigated = false

    /**
     * Copies the launching intent's extras and action onto the MainActivity intent, so
     * MainActivity receives the same data this screen was opened with.
     */
    fun navigateToMain() {
        if (navigated) return
        navigated = true
        val intent = Intent(this, MainActivity::class.java)
        getIntent()?.extras?.let { intent.putExtras(it) }
        getIntent()?.action?.let { intent.action = it }
        entrySource?.let { UpEventUtils.logSubBehaviorEvent("EnterForyou", "From", it.label) }
        startActivity(intent)
        finish()
    }
    private fun showLoginError() {
        ViewUtils.showToast(getString(R.string.App_Login_toast))
        loadingDialog?.dismiss()
    }

    // result: 1 = logged in, 2 = login failed, 3 = closed or continued as guest
    private fun returnResult(result: Int) {
        // In guide mode a failure (2) does nothing and the user stays here. Results 1 and 3 both
        // continue on. For example, result 3 with key_ad_show_splash absent defaults to true and
        // goes straight to main. With it false, a shown "Open_Screen" ad hands control to
        // SupplementAdTask instead of navigating.
        if (isNewUserGuide) {
            when (result) {
                2 -> { /* loginFailed */ }
                else -> {
                    if (AdHelper.shouldSkipAd()) {
                        navigateToMain()
                        return
                    }
                    if (getIntent().getBooleanExtra("key_ad_show_splash", true)) {
                        navigateToMain()
                    } else if (!AdHelper.tryShowBestInsertAd(this, "Open_Screen", AdShowRecorder(this))) {
                        navigateToMain()
                    } else {
                        lifecycleScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler,
                                block = SupplementAdTask(this))
                    }
                }
            }
        } else {
            // The result code is always RESULT_OK; the caller tells outcomes apart by the
            // result_key_login_type extra (1, 2 or 3).
            val intent = Intent()
            intent.putExtra("result_key_login_type", result)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun showLoadingDialog() {
        // Reuses a single dialog instance, so repeated taps show the same dialog rather than
        // stacking new ones.
        if (loadingDialog == null) {
            loadingDialog = LoadingTipDialog()
        }
        loadingDialog?.show(supportFragmentManager)
    }


    /**
     * Applies the exit animation on every finish, including those from navigateToMain and
     * returnResult.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.translate_out_activity);
    }

    override fun init() {
        isNewUserGuide = getIntent().getBooleanExtra(EXTRA_KEY_IS_NEW_USER_GUIDE, false)
        isGetResult = getIntent().getBooleanExtra(EXTRA_KEY_IS_GET_RESULT, false)
        // The as? cast turns a missing or foreign extra into null, which skips every analytics
        // call keyed on the entry source.
        entrySource = getIntent().getSerializableExtra(EXTRA_KEY_FROM) as? EntrySource
        entrySource?.let { UpEventUtils.logSubBehaviorEvent("Me_Login_Show", "From", it.label) }
        // AndroidX requires registerForActivityResult before the activity reaches STARTED, which
        // is why it sits in init and not in the click handler.
        signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            GoogleSignIn.getSignedInAccountFromIntent(it.data)
                .addOnSuccessListener { task: GoogleSignInAccount? ->
                    // A missing photo is stored as the text "null"
                    val bean = ThirdAuthModel(task?.displayName, task?.photoUrl.toString(), LoginPlatform.GOOGLE)
                    // The profile is saved as JSON under "third_auth_key" before the backend login
                    // is requested.
                    MMKV.defaultMMKV().encode("third_auth_key", JsonConverter.getGson().toJson(bean))
                    // A null account id or ID token is sent as an empty string rather than
                    // skipping the call.
                    loginViewModel.thirdLogin(LoginPlatform.GOOGLE, task?.id ?: "", task?.idToken ?: "")
                }.addOnFailureListener { e: Exception? ->
                    val apiException = e as? ApiException
                    // A cancelled sign-in only closes the loading dialog. Any other code, or an
                    // exception that is not an ApiException, shows the error.
                    if (apiException?.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                        loadingDialog?.dismiss()
                    } else {
                        showLoginError()
                    }
                }
        }
        binding.loginDescription.text = getString(R.string.App_Login_Description, getString(R.string.App_Name))
        oneTapHelper = GoogleOneTapLoginHelper(this)
        // Shown immediately while One Tap runs. The failure paths close it through showLoginError.
        showLoadingDialog()
        // Try Google One Tap sign-in first
        oneTapHelper?.let { helper ->
            val onLoginFailed = { showLoginError() }
            helper.onLoginSuccess = { type, token, openId ->
                loginViewModel.thirdLogin(type, token, openId)
            }
            helper.onLoginFailed = onLoginFailed
            // A failed beginSignIn and a failure reported through OneTapResultHandler both end in
            // the same onLoginFailed toast.
            helper.signInClient.beginSignIn(helper.signInRequest)
                .addOnSuccessListener(OneTapResultHandler(helper, onLoginFailed))
                .addOnFailureListener { onLoginFailed() }
        }
        callbackManager = CallbackManagerImpl()
        val loginManager = LoginManager.getInstance()
        // Cancel is handled exactly like an error: a toast, and the dialog is dismissed.
        loginManager.registerCallback(callbackManager, object: FacebookCallback<LoginResult> {
            override fun onError(error: FacebookException) {
                showLoginError()
            }

            override fun onCancel() {
                showLoginError()
            }

            override fun onSuccess(result: LoginResult) {
                // The token is read from the current global AccessToken, not from result. If it is
                // null, ThirdAuthSaveJob gets an empty string.
                val token: String? = AccessToken.getCurrentAccessToken()?.token

                this@LoginActivity.lifecycleScope.launch(Dispatchers.IO) { ThirdAuthSaveJob(this@LoginActivity, token.orEmpty()).run() }
            }
        })
        // Requests an ID token for the configured web client id, plus the email. The Google
        // button's standard flow uses this client.
        val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
        googleSignInClient = GoogleSignIn.getClient(this, builder.build())
    }


    override fun onBackPressed() {
        // Does not call super. The screen closes, or moves on in guide mode, only through
        // returnResult(3).
        entrySource?.let { UpEventUtils.logSubBehaviorEvent("Login_Close", "From", it.label) }
        returnResult(3)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping these references disables the Facebook and Google button flows if a late click
        // arrives.
        callbackManager = null
        googleSignInClient = null
    }

    override fun onResume() {
        super.onResume()
        // Navigation is deferred to onResume so that it happens once the activity is in the
        // foreground again.
        if (isNewUserGuide && pendingStartMain) {
            pendingStartMain = false
            navigateToMain()
        }
    }

    private var signInLauncher: ActivityResultLauncher<Intent>? = null
    override fun createBinding(parent: ViewGroup?): LoginBinding {
        return LoginBinding.inflate(layoutInflater, parent, false)
    }

    override fun setupViews() {
        setToolbarTitle(getString(R.string.App_Login_Title))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE // 登录页面隐藏右侧菜单按钮
        // In guide mode, toolbar back goes straight to returnResult(3) without the Login_Close
        // event. Otherwise it goes through onBackPressed, which logs the event first.
        mToolbarBinding.actionBack.setClickListener {
            if (isNewUserGuide) {
                returnResult(3)
            } else {
                onBackPressed()
            }
        }

        binding.actionLoginGuest.setClickListener {
            entrySource?.let { UpEventUtils.logSubBehaviorEvent("Login_Guest", "From", it.label) }
            returnResult(3)
        }

        // A success always returns 1. A failure returns 2 only when isGetResult is set; otherwise
        // the screen stays open. In guide mode returnResult ignores 2 anyway.
        loginViewModel.loginResult.observe(this) {
            entrySource?.let { source -> UpEventUtils.logSubBehaviorEvent(if (it) "Login_Success" else "Login_Fail", "From", source.label) }
            if (isGetResult) {
                if (it) {
                    returnResult(1)
                } else {
                    returnResult(2)
                }
            } else {
                if (it) {
                    returnResult(1)
                }
            }
        }

        binding.actionLoginGoogle.setClickListener {
            UpEventUtils.logEvent("Me_Login_Google_Click")
            // A Google account cached from an earlier session is signed out before the sign-in
            // flow starts.
            showLoadingDialog()
            if (GoogleSignIn.getLastSignedInAccount(this) == null) {
                signInLauncher?.launch(googleSignInClient?.signInIntent)
            } else {
                // addOnCompleteListener fires whether signOut succeeds or fails, so the sign-in
                // intent is launched in both cases.
                googleSignInClient?.signOut()?.addOnCompleteListener {
                    signInLauncher?.launch(googleSignInClient?.signInIntent)
                }
            }
        }

        binding.actionLoginFacebook.setClickListener {
            // Checked before the dialog is shown, so a rapid second tap neither shows the dialog
            // again nor starts a second Facebook flow.
            if (ViewUtils.isFastClick()) return@setClickListener
            UpEventUtils.logEvent("Me_Login_Facebook_Click")
            showLoadingDialog()
            // The local copy stops the member from changing to null between the check and the
            // login call.
            val callbackManager = callbackManager ?: return@setClickListener
            val loginManager = LoginManager.getInstance()
            loginManager.logInWithReadPermissions(this, callbackManager, listOf("public_profile"))
        }
    }

    companion object {
        private const val EXTRA_KEY_FROM = "extra_key_from"
        private const val EXTRA_KEY_IS_NEW_USER_GUIDE = "new_user_guide_login"
        private const val EXTRA_KEY_IS_GET_RESULT = "extra_key_is_get_result"
        /**
         * Always tags the launch as EntrySource.Me and never sets the guide flag, so these
         * launches take the setResult path in returnResult.
         */
        fun createIntent(context: Context, isGetResult: Boolean): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(EXTRA_KEY_IS_GET_RESULT, isGetResult)
            intent.putExtra(EXTRA_KEY_FROM, EntrySource.Me)
            return intent
        }
    }

    /**
     * label is the "From" value sent with each analytics event on this screen.
     */
    enum class EntrySource(val label: String) {
        Comment("Comment"),
        NewGuide("Newguide"),
        Me("Me"),
        Ugc("Ugc"),
        Election("Election"),
        NewsDetailUGC("NewsDetail_Ugc"),
        NewsDetailElection("NewsDetail_Election");
    }
}

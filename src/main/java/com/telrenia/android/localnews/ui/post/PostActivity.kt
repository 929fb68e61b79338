/*
 * Runs the screen for composing a local post, either in a normal mode with pictures and subject
 * tags or, for mode types 1 and 3, in an election mode with a party selector instead. Form state
 * lives in activity fields and adapters: picAdapter holds picked picture URIs, selectAdapter the
 * chosen tags and subjectAdapter the suggested ones, alongside city and electionCamp. init reads
 * the mode and sets up views and the keyboard watcher; setupViews wires the clicks, observes the
 * view model's results, starts loading subjects and restores any saved draft for the mode. Posting
 * needs a stored auth record; without one a login screen is launched for result, and posting
 * continues when it succeeds. Leaving a changed form goes through a confirm dialog whose buttons
 * hand off to separate coroutine classes.
 */
package com.telrenia.android.localnews.ui.post

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.selectpic.SelectPicActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.tencent.mmkv.MMKV
import app.event.BaseBindingActivity
import databinding.ActivityPostBinding
import databinding.ItemPostPicBinding
import databinding.SubjectItemBinding
import decor.StripeItemDecoration
import app.dialog.CommonTitleButtonDialog
import app.dialog.CommunityGuidelinesDialog
import app.dialog.LoadingTipDialog
import election.PoliticalParty
import app.startup.ImageLoader
import json.JsonConverter
import location.CityLocator
import localnews.ui.GridItemDecoration
import app.deeplink.AnalyticsTracker
import app.deeplink.LinkSpan
import app.deeplink.ViewLayoutWatcher
import app.deeplink.click
import app.deeplink.dp
import app.deeplink.toast
import post.PostViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PostActivity : BaseBindingActivity<ActivityPostBinding>() {

    /**
     * Static helpers for starting the screen and for the mode check and the hint flag stored in
     * MMKV.
     */
    companion object Launcher {
        /**
         * Starts PostActivity with the mode in the "key_ex_mode_type" extra, which init reads back
         * with a default of 0.
         */
        fun launch(context: Context, modeType: Int) {
            val intent = Intent(context, PostActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added only in that case.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("key_ex_mode_type", modeType)
            context.startActivity(intent)
        }

        /**
         * Mode types 1 and 3 are the ones init maps to the Election and NewsDetailElection entry
         * sources; every other value is treated as a normal post.
         */
        fun isElectionMode(modeType: Int): Boolean {
            return modeType == 1 || modeType == 3
        }

        /** Whether the detail page's post hint has played once already. */
        fun getHintPostHasShowed() = MMKV.defaultMMKV().decodeBool("key_hint_post_has_showed", false)

        /**
         * Stores true under the same key the getter reads; nothing here resets it.
         */
        fun setHintPostHasShowed() {
            MMKV.defaultMMKV().encode("key_hint_post_has_showed", true)
        }
    }

    /**
     * Shape of a saved draft, read back from MMKV JSON through Gson in setupViews; election drafts
     * restore content, city and electionCamp, while normal drafts restore content, picUris,
     * selectTagList and city.
     */
    class PostDraft(
        val content: String,
        val picUris: List<String>,
        val selectTagList: List<SubjectResp>,
        val city: City,
        val electionCamp: PoliticalParty,
    )

    /**
     * Set from the intent in init; it stays 0 when the extra is absent.
     */
    var modeType: Int = 0

    val viewModel: PostViewModel by viewModels()

    /**
     * selectAdapter holds the tags chosen for the post and shows remove buttons; subjectAdapter
     * lists suggested subjects that are added to it when tapped.
     */
    val picAdapter by lazy { PicAdapter() }
    val selectAdapter by lazy { TagAdapter(true) }
    val subjectAdapter by lazy { TagAdapter(false) }

    /**
     * Keeps the picker's camera flag from the last result and passes it back when the picker is
     * opened again.
     */
    var isCamera = false

    /**
     * Registered as a property initializer so that registration happens before the activity
     * starts, as the Activity Result API requires. A non-empty result replaces the whole picture
     * list; an empty one keeps the current pictures, though the camera flag is still updated.
     */
    val pickPicLauncher =
        registerForActivityResult(SelectPicActivity.PickPicContract()) { result ->
            isCamera = result.first
            val uris = result.second
            if (uris.isNotEmpty()) {
                picAdapter.replaceUris(uris)
            }
        }

    /**
     * Adds a subject to the selected tags, capped at 9. Example: with 9 tags already selected, the
     * toast shows; with 5 tags that already include the subject, nothing is added and no toast
     * shows. In every case the view scrolls back toward the input, and the suggestion list rebinds
     * so that selected subjects get their dimmed colour.
     */
    fun addSubjectTag(resp: SubjectResp) {
        val tags = selectAdapter.getTags()
        if (!tags.contains(resp) && tags.size < 9) {
            AnalyticsTracker.logEvent("Post_Keytopic_Click")
            selectAdapter.add(resp)
        } else if (tags.size == 9) {
            toast(R.string.App_Toast1)
        }
        // Posted to the scroll view so that it runs after the current layout work.
        binding.scrollView.post { scrollToInput() }
        // notify selected
        subjectAdapter.notifyDataSetChanged()
    }

    /**
     * A null result adds nothing.
     */
    val subjectLauncher =
        registerForActivityResult(SelectSubjectActivity.SubjectContract()) { result ->
            if (result != null) addSubjectTag(result)
        }

    /**
     * Starts at the located city; onBackPressed compares against the located city again to decide
     * whether the city was changed.
     */
    var city: City = CityLocator.getCurrentCity()
    val cityLauncher =
        registerForActivityResult(CitySearchActivity.SelectCityContract()) { result ->
            city = result ?: return@registerForActivityResult
            binding.tvCity.text = city.cityName
        }

    /**
     * NULL means no camp is chosen; the three cards toggle it, and onBackPressed treats any other
     * value as an edit.
     */
    var electionCamp: PoliticalParty = PoliticalParty.NULL

    /**
     * Reads the mode, logs the screen view, installs the keyboard watcher, and sets up the
     * mode-specific views, the guidelines tip and the lists; click handlers and draft restore live
     * in setupViews.
     */
    override fun init() {
        // tip text shown by the upload loading dialog
        val args = Bundle()
        // The arguments are set before the loading dialog is ever shown, so every later showSheet
        // displays it with this tip.
        args.putString(sheet.tipKey, getString(R.string.App_MyPost_Upload))
        sheet.arguments = args

        modeType = intent.getIntExtra("key_ex_mode_type", 0)
        // Mode 0, or any unknown value, falls through to the Ugc source.
        val from = when (modeType) {
            1 -> LoginActivity.EntrySource.Election
            2 -> LoginActivity.EntrySource.NewsDetailUGC
            3 -> LoginActivity.EntrySource.NewsDetailElection
            else -> LoginActivity.EntrySource.Ugc
        }
        // Stored in the field so that later analytics events and the login intent carry the same
        // source.
        this.from = from
        val key = "Post_Show"
        AnalyticsTracker.logEvent(key, "from", from.label)

        val contentView = findViewById<ViewGroup>(android.R.id.content)
        // Kept in layoutListener so that onDestroy can detach it from the content view's tree
        // observer.
        layoutListener = ViewLayoutWatcher(contentView!!).apply {
            sizeChangeCallback = { _, keyboardVisible ->
                this@PostActivity.keyboardVisible = keyboardVisible
                if (keyboardVisible && pendingScrollY != -1f) {
                    // pendingScrollY is the touch y from the last touch in the text field, and the
                    // scroll makes scrollY equal that value minus 40dp while resetting scrollX to
                    // 0. Example: a touch at y=600 with 40dp=120px and scrollY=100 gives top=480,
                    // so the view scrolls down 380.
                    val top = pendingScrollY.toInt() - dp(40).toInt()
                    binding.scrollView.smoothScrollBy(
                        -binding.scrollView.scrollX,
                        top - binding.scrollView.scrollY
                    )
                    // Reset to -1 so that the scroll happens once per touch, not on every later
                    // layout change while the keyboard is up.
                    pendingScrollY = -1f
                }
            }
        }

        val binding = binding
        // Election posts hide the picture list, the selected tags and the bottom tag bar, so
        // pictures and tags cannot be added in that mode.
        if (Launcher.isElectionMode(modeType)) {
            binding.listSelectTag.visibility = View.GONE
            binding.listPic.visibility = View.GONE
            binding.llBottomTag.visibility = View.GONE

            // only show election camp selector for election posts
            binding.llElectionCamp.visibility = View.VISIBLE
            // Draws the check marks for the current camp, which is NULL at this point unless it
            // has already been set.
            updateElectionCampViews()
        }

        // A read failure is treated as not agreed, so the tip stays visible.
        val isAgree = try {
            MMKV.defaultMMKV().decodeBool("is_agree_community_guidelines", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        if (isAgree) {
            binding.tvTip.visibility = View.GONE
        } else {
            binding.tvTip.visibility = View.VISIBLE
            // The tip embeds the guide name through String.format, and the span below covers only
            // that name, so only the name is clickable.
            val tip = String.format(
                getString(R.string.App_Comment_Guideline_Accept),
                getString(R.string.App_Comment_Guide)
            )
            val ssb = SpannableString(tip)

            // The span range is the first occurrence of the guide name within the formatted tip.
            ssb.setSpan(
                LinkSpan(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.t6
                    )
                ) {
                    val key = "Post_CommunityConvention_Click"
                    AnalyticsTracker.logEvent(key, "from", from.label)
                    val sheet = CommunityGuidelinesDialog()
                    // Agreeing in the dialog hides the tip at once; onResume also hides it
                    // whenever the stored flag reads true.
                    sheet.onAgree = {
                        binding.tvTip.visibility = View.GONE
                    }
                    // hideSheet dismisses the loading dialog only if it is showing.
                    sheet.onCancel = {
                        hideSheet()
                    }
                    sheet.show(supportFragmentManager, "")
                },
                tip.indexOf(getString(R.string.App_Comment_Guide)),
                tip.indexOf(getString(R.string.App_Comment_Guide)) + getString(R.string.App_Comment_Guide).length,
                0
            )
            binding.tvTip.text = ssb
            // LinkMovementMethod routes taps on the text to the span's click handler, and the
            // transparent highlight removes the tap highlight.
            binding.tvTip.movementMethod = LinkMovementMethod.getInstance()
            binding.tvTip.highlightColor = ContextCompat.getColor(
                applicationContext,
                android.R.color.transparent
            )
        }

        binding.listPic.adapter = picAdapter
        binding.listPic.addItemDecoration(
            GridItemDecoration(
                3,
                dp(10).toInt()
            )
        )
        binding.listTag.adapter = subjectAdapter
        binding.listTag.addItemDecoration(
            StripeItemDecoration(
                applicationContext,
                dp(8f).toInt(),
                ContextCompat.getColor(applicationContext, R.color.transparent)
            ).apply {
                this.firstItemOffset = dp(18f).toInt()
            }
        )
        // FlexboxLayoutManager lets the selected tags wrap onto several lines.
        val llm = FlexboxLayoutManager(applicationContext)
        binding.listSelectTag.layoutManager = llm
        binding.listSelectTag.adapter = selectAdapter

        // Shows the located city until a picked or restored city replaces it.
        binding.tvCity.text = city.cityName

        binding.etContent.postDelayed({
            showKeyboard(binding.etContent)
        }, 500)
    }

    /**
     * Leaves at once only when the form matches its starting state: no text, no pictures, no tags,
     * the located city and no camp. Any difference shows a confirm dialog whose two buttons each
     * launch a coroutine class in lifecycleScope.
     */
    override fun onBackPressed() {
        val content = binding.etContent.text?.toString() ?: ""
        val uris = picAdapter.getUris()
        val tags = selectAdapter.getTags()
        if (content.isEmpty()
            && uris.isEmpty()
            && tags.isEmpty()
            && this.city.isSameCity(CityLocator.getCurrentCity())
            && electionCamp == PoliticalParty.NULL
        ) {
            super.onBackPressed()
        } else {
            val sheet = CommonTitleButtonDialog(
                R.string.App_Post_10,
                R.string.App_Post_11,
                R.string.App_Post_12,
                onCancelClick = {
                    this@PostActivity.lifecycleScope.launch {
                        // content, uris and tags are captured when the dialog is built, so the
                        // coroutine receives the form as it stood at the back press.
                        BackPressCacheCoroutine(
                            this@PostActivity,
                            content,
                            uris,
                            tags
                        ).invoke()
                    }
                },
                onOkClick = {
                    this@PostActivity.lifecycleScope.launch {
                        PostBackPressedCoroutine(this@PostActivity).invokeSuspend()
                    }
                }
            )
            sheet.show(supportFragmentManager)
        }
    }

    /**
     * Wires the input, click and observer handlers, starts the subject load and restores the
     * mode's draft. The text watcher is registered before the draft text is set, so a restored
     * draft also updates the counter and the post button.
     */
    override fun setupViews() {
        val binding = binding

        // Records where the field was touched for the keyboard watcher set up in init; returning
        // false leaves the touch to the field's normal handling.
        binding.etContent.setOnTouchListener { _, event ->
            pendingScrollY = event.y
            false
        }

        binding.etContent.addTextChangedListener(ContentWatcher(binding))

        // Hides the keyboard, then opens subject selection with the currently selected tags.
        binding.ivMoreTag.click {
            hideKeyboard(this, binding.etContent)

            val tags = selectAdapter.getTags()

            subjectLauncher.launch(tags)
        }
        binding.tvCancel.click {
            // Counts as logged in only when the stored "third_auth_key" JSON parses to a non-null
            // ThirdAuthModel; any read or parse exception counts as logged out.
            val isLogin = try {
                val authJson = try {
                    MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                val cacheAuth =
                    JsonConverter.gson().fromJson(
                        authJson,
                        ThirdAuthModel::class.java
                    )
                cacheAuth != null
            } catch (e: Exception) {
                e.toString()
                false
            }
            // Empty text reports NoData whatever the login state; otherwise the state splits on
            // isLogin.
            val state = if (binding.etContent.text?.toString()
                    .isNullOrEmpty()
            ) "NoData" else if (isLogin) "DataAfter_Login" else "DataBefore_Login"
            AnalyticsTracker.logEvent(
                "Post_Cancel_Click",
                "from",
                from.label,
                "State",
                state
            )
            // Runs the same discard check as the system back button.
            onBackPressed()
        }
        binding.tvPost.click {
            AnalyticsTracker.logEvent("Post_Post_Click", "from", from.label)
            // The same auth lookup as the cancel button, but the model itself is kept; null means
            // the user must log in first.
            val cacheAuth = try {
                val authJson = try {
                    MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                JsonConverter.gson().fromJson(
                    authJson,
                    ThirdAuthModel::class.java
                )
            } catch (e: Exception) {
                e.toString()
                null
            }
            // The loading dialog is shown before login starts; loginLauncher goes on to post on
            // RESULT_OK and hides the dialog for any other result.
            if (cacheAuth == null) {
                showSheet()

                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtra("extra_key_is_get_result", true)
                intent.putExtra("extra_key_from", from)
                loginLauncher.launch(intent)
            } else {
                // With auth present, the post coroutine runs on the IO dispatcher straight away,
                // and no loading dialog is shown here.
                this@PostActivity.lifecycleScope.launch(Dispatchers.IO) {
                    PostContentCoroutine(this@PostActivity).invokeSuspend()
                }
            }
        }

        binding.llLocation.click {
            AnalyticsTracker.logEvent(
                "Post_Location_Click",
                "from",
                from.label
            )
            // The keyboard is hidden before city search opens.
            hideKeyboard(this, binding.etContent)
            cityLauncher.launch(5)
        }

        // election camp toggles
        binding.cardRepublic.click {
            // Each card toggles its camp: tapping the chosen camp clears it to NULL, and tapping
            // another camp switches to it. Example: with DEMOCRAT selected, a tap on the Republic
            // card gives REPUBLIC, and a second tap gives NULL.
            electionCamp = if (electionCamp == PoliticalParty.REPUBLIC) {
                PoliticalParty.NULL
            } else {
                PoliticalParty.REPUBLIC
            }
            updateElectionCampViews()
        }
        binding.cardDemocracy.click {
            electionCamp = if (electionCamp == PoliticalParty.DEMOCRAT) {
                PoliticalParty.NULL
            } else {
                PoliticalParty.DEMOCRAT
            }
            updateElectionCampViews()
        }
        binding.cardNeutral.click {
            electionCamp = if (electionCamp == PoliticalParty.THIRD_PARTY) {
                PoliticalParty.NULL
            } else {
                PoliticalParty.THIRD_PARTY
            }
            updateElectionCampViews()
        }

        // Each emission is handled by a new coroutine object launched in lifecycleScope, which is
        // cancelled when the activity is destroyed.
        viewModel.subjectListResult.observe(this) {
            this@PostActivity.lifecycleScope.launch {
                UpdateSubjectListCoroutine(this@PostActivity, it).invoke()
            }
        }

        viewModel.publishResult.observe(this) {
            this@PostActivity.lifecycleScope.launch {
                CommentPostCoroutine(this@PostActivity, it).invoke()
            }
        }

        viewModel.electionPostResult.observe(this) {
            this@PostActivity.lifecycleScope.launch {
                ElectionPostCoroutine(this@PostActivity, it).invoke()
            }
        }

        val postViewModel = viewModel
        // Launched in the view model's scope on the IO dispatcher, so the load is not bound to
        // this activity's lifecycleScope.
        postViewModel.viewModelScope.launch(Dispatchers.IO) {
            postViewModel.loadSubjects()
        }

        // restore draft (mode-specific)
        val isElection = Launcher.isElectionMode(modeType)
        if (isElection) {
            // An absent value is parsed as an empty string, for which Gson returns null; that
            // case, or any read or parse failure, leaves draft null and the form unchanged.
            val cacheStr = try {
                MMKV.defaultMMKV().decodeString("key_post_cache_election_post")
            } catch (e: Exception) {
                e.toString()
                null
            }
            val draft = try {
                JsonConverter.gson().fromJson(cacheStr ?: "", PostDraft::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            if (draft != null) {
                binding.etContent.setText(draft.content)
                // Restores the city, its label and the camp; pictures and tags are not restored
                // for election drafts.
                this.city = draft.city
                binding.tvCity.text = this.city.cityName
                this.electionCamp = draft.electionCamp
                // Posted so that the keyboard request runs after the restored text is applied.
                binding.etContent.post { showKeyboard(binding.etContent) }
            }
        } else {
            val cacheStr = try {
                MMKV.defaultMMKV().decodeString("key_post_cache_nor_post")
            } catch (e: Exception) {
                e.toString()
                null
            }
            val draft: PostDraft? = try {
                JsonConverter.gson().fromJson(cacheStr ?: "", PostDraft::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            if (draft != null) {
                binding.etContent.setText(draft.content)
                // Picture URIs are stored as strings and parsed back into Uri here.
                picAdapter.replaceUris(draft.picUris.map { Uri.parse(it) })
                selectAdapter.addTagList(draft.selectTagList)
                this.city = draft.city
                binding.tvCity.text = this.city.cityName
                binding.etContent.post { showKeyboard(binding.etContent) }
            }
        }
    }

    /**
     * Runs ClearPostCacheCoroutine on the IO dispatcher and suspends until it finishes.
     */
    suspend fun runOnIo() {
        withContext(Dispatchers.IO) {
            ClearPostCacheCoroutine(this@PostActivity).invoke()
        }
    }

    /** Discarding the form on back also drops its saved draft. */
    suspend fun prepareBackPressed() = runOnIo()

    /**
     * Exposes super.onBackPressed() so that code outside this override can reach the inherited
     * back handling without the discard check.
     */
    fun callBackPressedSuper() = super.onBackPressed()

    /**
     * Uses the given view's window token; the context only supplies the input method service.
     */
    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Shows at most one check mark, matching electionCamp; NULL hides all three.
     */
    fun updateElectionCampViews() {
        val b = binding
        when (electionCamp) {
            PoliticalParty.REPUBLIC -> {
                b.tvRepublicCheck.visibility = View.VISIBLE
                b.tvDemocracyCheck.visibility = View.GONE
                b.tvNeutralCheck.visibility = View.GONE
            }
            PoliticalParty.DEMOCRAT -> {
                b.tvRepublicCheck.visibility = View.GONE
                b.tvDemocracyCheck.visibility = View.VISIBLE
                b.tvNeutralCheck.visibility = View.GONE
            }
            PoliticalParty.THIRD_PARTY -> {
                b.tvRepublicCheck.visibility = View.GONE
                b.tvDemocracyCheck.visibility = View.GONE
                b.tvNeutralCheck.visibility = View.VISIBLE
            }
            PoliticalParty.NULL -> {
                b.tvRepublicCheck.visibility = View.GONE
                b.tvDemocracyCheck.visibility = View.GONE
                b.tvNeutralCheck.visibility = View.GONE
            }
        }
    }

    /**
     * Row for one picture or, when uri is null, for the add slot.
     */
    inner class PicViewHolder(
        val binding: ItemPostPicBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set by bind; null marks the add slot.
         */
        var uri: Uri? = null

        init {
            // Only the add slot opens the picker, passing the camera flag and a copy of the
            // current URIs.
            binding.ivPic.click {
                if (uri == null) {
                    val key = "Post_AddPicture_Click"
                    AnalyticsTracker.logEvent(key)
                    pickPicLauncher.launch(Pair(isCamera, picAdapter.getUris()))
                }
            }
            // Removes the row's URI by its current index in the adapter list; a URI that is no
            // longer present changes nothing.
            binding.ivClose.click {
                uri?.let { it ->
                    val index = picAdapter.uris.indexOf(it)
                    if (index != -1) {
                        picAdapter.uris.removeAt(index)
                        picAdapter.notifyItemRemoved(index)
                        // Re-adds the trailing add slot when a removal drops the list from 9 to 8.
                        // Example: 9 pictures show 9 rows and no add slot; removing one leaves 8
                        // URIs and notifies an insert at position 8, and getItemCount then returns
                        // 9 with the add slot last.
                        if (picAdapter.uris.size == 8) {
                            picAdapter.notifyItemInserted(picAdapter.uris.size)
                        }
                    }
                }
            }
        }

        /**
         * Null clears any loaded image and shows the add tip without a close button; a URI loads
         * its image and shows the close button.
         */
        fun bind(uri: Uri?) {
            this.uri = uri
            if (uri == null) {
                ImageLoader.with(binding.ivPic)
                    .clear(binding.ivPic)
                binding.ivAddTip.visibility = View.VISIBLE
                binding.ivClose.visibility = View.GONE
            } else {
                ImageLoader.with(binding.ivPic)
                    .load(uri)
                    .into(binding.ivPic)
                binding.ivAddTip.visibility = View.GONE
                binding.ivClose.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Holds the picked picture URIs and shows an add slot after them until 9 are present.
     */
    inner class PicAdapter : RecyclerView.Adapter<PicViewHolder>() {

        val uris = ArrayList<Uri>()

        fun replaceUris(uriList: List<Uri>) {
            this.uris.clear()
            this.uris.addAll(uriList)
            notifyDataSetChanged()
        }

        /**
         * Returns a new list, so changes by callers do not reach the adapter's data.
         */
        fun getUris(): List<Uri> = uris.toMutableList()

        /**
         * Example: 3 URIs give 4 rows, the last being the add slot; 9 or more URIs give exactly
         * one row each.
         */
        override fun getItemCount(): Int {
            return if (uris.size >= 9) uris.size else uris.size + 1
        }

        /**
         * Below 9 URIs, the last position is the add slot and every other position indexes uris
         * directly.
         */
        override fun onBindViewHolder(holder: PicViewHolder, position: Int) {
            if (uris.size >= 9) {
                holder.bind(uris[position])
            } else {
                if (position == itemCount - 1) {
                    holder.bind(null)
                } else {
                    holder.bind(uris[position])
                }
            }
        }

        /**
         * Inflated without attaching, because RecyclerView attaches its rows itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicViewHolder {
            return PicViewHolder(
                ItemPostPicBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_post_pic,
                        parent,
                        false
                    )
                )
            )
        }

    }


    /**
     * Row for one subject tag: selectable rows belong to selectAdapter and show a remove button,
     * while the others belong to subjectAdapter and add their subject when tapped.
     */
    inner class TagViewHolder(
        val selectable: Boolean,
        val binding: SubjectItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        var subject: SubjectResp? = null

        init {
            if (selectable) {
                binding.ivClose.click {
                    // Removes the subject from the selected tags, then rebinds the suggestion list
                    // so that its colour returns to the unselected one.
                    subject?.let {
                        val index = selectAdapter.indexOf(it)
                        if (index != -1) {
                            selectAdapter.remove(it)
                        }
                        subjectAdapter.notifyDataSetChanged()
                    }
                }
                // Selectable rows get 8dp of right and bottom padding; suggestion rows get none.
                binding.llContent.setPadding(0, 0, dp(8).toInt(), dp(8).toInt())
            } else {
                binding.llContent.setPadding(0, 0, 0, 0)
                binding.cardView.click {
                    subject?.let {
                        addSubjectTag(it)
                    }
                }
            }

            binding.ivClose.visibility = if (selectable) View.VISIBLE else View.GONE
        }

    }

    /**
     * Ordered tag list, used for the selected tags when selectable is true and for the suggested
     * subjects otherwise.
     */
    inner class TagAdapter(val selectable: Boolean) : RecyclerView.Adapter<TagViewHolder>() {

        val tags = ArrayList<SubjectResp>()

        /**
         * Replaces the whole list and rebinds every row.
         */
        fun addTagList(list: List<SubjectResp>) {
            this.tags.clear()
            this.tags.addAll(list)
            notifyDataSetChanged()
        }

        /**
         * New tags go to the front, and duplicates are ignored.
         */
        fun add(subject: SubjectResp) {
            if (!tags.contains(subject)) {
                tags.add(0, subject)
                notifyItemInserted(0)
            }
        }

        fun remove(subject: SubjectResp) {
            if (tags.contains(subject)) {
                // The index is taken before removal, so the notification names the row's old
                // position.
                val index = tags.indexOf(subject)
                tags.remove(subject)
                notifyItemRemoved(index)
            }
        }

        fun getTags(): List<SubjectResp> = tags.toMutableList()

        fun indexOf(subject: SubjectResp): Int {
            return tags.indexOf(subject)
        }

        /**
         * Selected-tag rows always use colour t1; suggestion rows use t3 when the subject is
         * already selected and t1 otherwise, which is why selection changes call
         * notifyDataSetChanged on subjectAdapter.
         */
        override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
            val subject = tags[position]
            holder.let { tagHolder ->
                tagHolder.subject = subject
                tagHolder.binding.tvTag.text = subject.subjectName
                if (tagHolder.selectable) {
                    tagHolder.binding.tvTag.setTextColor(
                        ContextCompat.getColor(
                            tagHolder.binding.tvTag.context,
                            R.color.t1
                        )
                    )
                    tagHolder.binding.tvTagCheck.setTextColor(
                        ContextCompat.getColor(
                            tagHolder.binding.tvTag.context,
                            R.color.t1
                        )
                    )
                } else {
                    if (selectAdapter.getTags()
                            .contains(subject)
                    ) {
                        tagHolder.binding.tvTag.setTextColor(
                            ContextCompat.getColor(
                                tagHolder.binding.tvTag.context,
                                R.color.t3
                            )
                        )
                        tagHolder.binding.tvTagCheck.setTextColor(
                            ContextCompat.getColor(
                                tagHolder.binding.tvTag.context,
                                R.color.t3
                            )
                        )
                    } else {
                        tagHolder.binding.tvTag.setTextColor(
                            ContextCompat.getColor(
                                tagHolder.binding.tvTag.context,
                                R.color.t1
                            )
                        )
                        tagHolder.binding.tvTagCheck.setTextColor(
                            ContextCompat.getColor(
                                tagHolder.binding.tvTag.context,
                                R.color.t1
                            )
                        )
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return tags.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
            return TagViewHolder(
                selectable,
                SubjectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

    }

    /**
     * Entry source; init overwrites it from the mode before any click handler reads it.
     */
    var from = LoginActivity.EntrySource.Ugc
    /**
     * Login result: RESULT_OK continues straight into posting on the IO dispatcher, and any other
     * result dismisses the loading dialog that was shown before login.
     */
    val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            this@PostActivity.lifecycleScope.launch(Dispatchers.IO) {
                PostContentCoroutine(this@PostActivity).invokeSuspend()
            }
        } else {
            hideSheet()
        }
    }

    /**
     * A single loading dialog instance, created lazily on first use and reused after that.
     */
    val sheet by lazy { LoadingTipDialog() }

    /**
     * -1f means no touch position is pending; the text field's touch listener sets it, and the
     * keyboard watcher consumes it.
     */
    var pendingScrollY = -1f

    /**
     * Requests the keyboard after 100 ms, and only when the watcher reports it hidden.
     */
    fun scrollToInput() {
        if (!keyboardVisible) {
            binding.etContent.postDelayed({
                showKeyboard(binding.etContent)
            }, 100L)
        }
    }

    /**
     * These guards skip dismissing a dialog that is not showing and showing one that is already on
     * screen.
     */
    fun hideSheet() {
        if (sheet.isDialogShowing()) {
            sheet.dismiss()
        }
    }

    fun showSheet() {
        if (!sheet.isDialogShowing()) {
            sheet.show(supportFragmentManager)
        }
    }

    override fun createBinding(parent: ViewGroup?): ActivityPostBinding {
        return ActivityPostBinding.inflate(layoutInflater, parent, false)
    }

    var layoutListener: ViewLayoutWatcher? = null
    /**
     * Updated by the layout watcher's callback and read by scrollToInput.
     */
    var keyboardVisible = false

    /**
     * Detaches the listener stored in init from the content view's tree observer.
     */
    override fun onDestroy() {
        super.onDestroy()
        layoutListener?.let {
            it.view.viewTreeObserver.removeOnGlobalLayoutListener(it.layoutListener)
        }
    }

    override fun hasToolbar(): Boolean = false

    /**
     * Re-reads the agreement flag on every resume and hides the tip once it reads true; any
     * failure is only printed.
     */
    override fun onResume() {
        super.onResume()
        try {
            val isAgree = try {
                MMKV.defaultMMKV().decodeBool("is_agree_community_guidelines", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (isAgree) {
                binding.tvTip.visibility = View.GONE
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Focuses the view before asking the input method to show the keyboard; any failure is printed
     * and ignored.
     */
    fun showKeyboard(view: View) {
        try {
            view.requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, 1)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

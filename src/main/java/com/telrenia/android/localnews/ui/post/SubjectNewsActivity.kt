/*
 * Hosts a SubjectFragment for one subject. start() packs the subject id and name into the intent.
 * init() reads them back, sets the toolbar title, hides the right menu action and adds the
 * fragment with the id in its arguments. setupViews is empty, so all setup happens in init.
 */
package com.telrenia.android.localnews.ui.post

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.event.BaseBindingActivity
import com.telrenia.android.localnews.br.R
import databinding.SubjectNewsBinding

class SubjectNewsActivity : BaseBindingActivity<SubjectNewsBinding>() {

    companion object {
        fun start(context: Context, subjectId: Long, subjectName: String) {
            val starter = Intent(context, SubjectNewsActivity::class.java)
            starter.putExtra("key_subject_id", subjectId)
            starter.putExtra("key_subject_name", subjectName)
            context.startActivity(starter)
        }
    }

    override fun createBinding(container: ViewGroup?): SubjectNewsBinding {
        return SubjectNewsBinding.inflate(layoutInflater, container, false)
    }

    override fun setupViews() {

    }

    override fun init() {
        val subjectId = intent.getLongExtra("key_subject_id", -1L)
        // -1 is the default when the extra is missing, so an intent built without an id closes the
        // screen before any fragment is added.
        if (subjectId == -1L) {
            finish()
            return
        }
        val subjectName = intent.getStringExtra("key_subject_name")
        // A missing name gives an empty title instead of null.
        setToolbarTitle(subjectName ?: "")
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        try {
            val fragment = SubjectFragment()
            val args = Bundle()
            args.putLong("key_subject_id", subjectId)
            fragment.arguments = args
            // commitAllowingStateLoss lets the add go through even after state has been saved; any
            // error thrown is only printed.
            supportFragmentManager.beginTransaction()
                .add(R.id.main_content, fragment, SubjectFragment::class.java.name)
                .commitAllowingStateLoss()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}

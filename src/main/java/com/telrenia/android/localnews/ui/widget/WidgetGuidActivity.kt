/*
 * Shows the widget guide layout and is started through start, which stores a source value as a
 * string extra. init sets the toolbar title, hides the right menu button, and fills the third
 * step's text with the app name. It logs a show event only when the parsed source is non-zero.
 */
package com.telrenia.android.localnews.ui.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.deeplink.UpEventUtils
import app.event.BaseBindingActivity
import com.telrenia.android.localnews.br.R
import databinding.ActivityDeskWidgetGuidBinding

class WidgetGuidActivity : BaseBindingActivity<ViewBinding>() {

    companion object {
        fun start(context: Context, from: Int) {
            Intent(context, WidgetGuidActivity::class.java)
                .putExtra("EX_KEY_FROM", from.toExtra())
                .apply {
                    // A context that is not an Activity has no task to join, so starting an
                    // activity from it needs FLAG_ACTIVITY_NEW_TASK.
                    if (context !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }
                .let(context::startActivity)
        }
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        return ActivityDeskWidgetGuidBinding.inflate(layoutInflater, parent, false)
    }

    override fun setupViews() {
        // do nothing.
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Widget_title))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        (binding as ActivityDeskWidgetGuidBinding).tv3.text = getString(R.string.App_Widget_Step3_Intro, getString(R.string.App_Name_Real))

        // A missing extra falls back to 0, which suppresses the analytics event.
        val from = intent.getStringExtra("EX_KEY_FROM")
            ?.parseFrom() ?: 0
        if (from != 0) {
            UpEventUtils.logSubBehaviorEvent("Widget_Tips_Show", "From", from.fromLabel())
        }
    }

}

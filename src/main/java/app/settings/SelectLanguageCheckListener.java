/*
 * Turns a language radio choice into a language change. rb_en maps to en, rb_fr to fr and any
 * other checked id to es. Each then shows the language dialog before asking the view model to
 * change to that code.
 */
package app.settings;

import android.widget.RadioGroup;

import app.locale.LocaleManager;

import com.telrenia.android.localnews.br.R;
import com.telrenia.android.localnews.ui.settings.SelectLanguageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SelectLanguageCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final SelectLanguageActivity activity;

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        SelectLanguageActivity selectLanguageActivity = this.activity;
        Intrinsics.checkNotNullParameter(selectLanguageActivity, "this$0");
        if (checkedId == R.id.rb_en) {
            LocaleManager localeManager = LocaleManager.INSTANCE;
            // The guard compares the fixed string pt_br with the target code. They never match, so
            // this branch always runs.
            if (!Intrinsics.areEqual("pt_br", "en")) {
                selectLanguageActivity.showLanguageDialog();
                selectLanguageActivity.getViewModel().changeLanguage("en");
                return;
            }
            return;
        }
        if (checkedId == R.id.rb_fr) {
            LocaleManager localeManager2 = LocaleManager.INSTANCE;
            if (!Intrinsics.areEqual("pt_br", "fr")) {
                selectLanguageActivity.showLanguageDialog();
                selectLanguageActivity.getViewModel().changeLanguage("fr");
                return;
            }
            return;
        }
        // Any id not matched above, including an unexpected one, falls through to es.
        LocaleManager localeManager3 = LocaleManager.INSTANCE;
        if (!Intrinsics.areEqual("pt_br", "es")) {
            selectLanguageActivity.showLanguageDialog();
            selectLanguageActivity.getViewModel().changeLanguage("es");
        }
    }

    public SelectLanguageCheckListener(SelectLanguageActivity selectLanguageActivity) {
        this.activity = selectLanguageActivity;
    }
}

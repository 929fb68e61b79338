/*
 * Serves two unrelated callbacks through one owner fragment. As a TabLayoutMediator strategy it
 * casts owner to HomeFragment and titles each home tab from fixed strings, the topic name or the
 * category list. As an activity-result callback it casts owner to NewsDetailBaseFragment and calls
 * onLoadFinished. An instance must be used only in the role its owner's type fits, or the cast
 * throws ClassCastException.
 */
package app.home;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.telrenia.android.localnews.br.R;
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment;

import androidx.activity.result.ActivityResultCallback;

import app.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class HomeTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback {
    public final BaseFragment owner;

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        HomeFragment fragment = (HomeFragment) this.owner;
        HomeFragment.Companion companion = HomeFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String title;
        // Positions 0 and 1 are fixed tabs. On a topic tab the topic name takes position 2 and
        // Latest moves to 3; otherwise Latest is at 2 and categories start at 3.
        switch (position) {
            case 0:
                title = ((HomeFragment) this.owner).getString(R.string.App_Home_Follow);
                break;
            case 1:
                title = ((HomeFragment) this.owner).getString(R.string.App_Home_Foryou);
                break;
            case 2:
                if (((HomeFragment) this.owner).isTopicTab()) {
                    title = ((HomeFragment) this.owner).topicName;
                    break;
                } else {
                    title = ((HomeFragment) this.owner).getString(R.string.App_Home_Latest);
                    break;
                }
            case 3:
                if (((HomeFragment) this.owner).isTopicTab()) {
                    title = ((HomeFragment) this.owner).getString(R.string.App_Home_Latest);
                    break;
                } else {
                    HomeFragment homeFragment = (HomeFragment) this.owner;
                    // Category tabs map by subtracting tabOffset: tabOffset 3 and position 4 give
                    // categories index 1. An index outside the list yields an empty title instead
                    // of throwing.
                    int categoryIndex = position - homeFragment.tabOffset;
                    if (categoryIndex >= 0 && categoryIndex < homeFragment.categories.size()) {
                        title = homeFragment.categories.get(categoryIndex).getName();
                        break;
                    }
                    title = "";
                }
                break;
            default:
                HomeFragment homeFragment = (HomeFragment) this.owner;
                int categoryIndex = position - homeFragment.tabOffset;
                if (categoryIndex >= 0 && categoryIndex < homeFragment.categories.size()) {
                    title = homeFragment.categories.get(categoryIndex).getName();
                    break;
                }
                title = "";
                break;
        }
        tab.setText(title);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        NewsDetailBaseFragment newsDetailBaseFragment = (NewsDetailBaseFragment) this.owner;
        // The result value is only cast to Unit, which throws ClassCastException for any other
        // type, and is then ignored. Any Unit result just triggers onLoadFinished.
        Unit unit = (Unit) obj;
        int i = NewsDetailBaseFragment.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(newsDetailBaseFragment, "this$0");
        newsDetailBaseFragment.onLoadFinished();
    }

    public HomeTabConfigurator(BaseFragment baseFragment) {
        this.owner = baseFragment;
    }
}

/*
 * Dispatches three click roles by kind. Kind 0 marks a search result read, rebinds its read state
 * and forwards it as a news click. Kind 1 toggles the listening float menu: it logs whether the
 * click puts the menu away or expands it, notifies the window's menu listener unless the window is
 * closed, then toggles the menu view. Any other kind marks a news item read and passes it to the
 * supplied callback as a local top news click.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.telrenia.android.localnews.br.R;
import com.telrenia.android.localnews.model.News;

import app.event.AnalyticsEvent;
import app.deeplink.UpEventUtils;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import floatmenu.FloatMenuView;
import floatwindow.ListenFloatWindow;
import menu.MenuToggleListener;

public final class NewsMenuClickListener implements View.OnClickListener {
  public final Object target;
  public final Object payload;
  public final int kind;

  public NewsMenuClickListener(Object target, Object payload, int kind) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        News news = (News) this.target;
        SearchNewsViewHolder searchNewsViewHolder = (SearchNewsViewHolder) this.payload;
        news.setRead(1);
        searchNewsViewHolder.bindReadState(news);
        searchNewsViewHolder.onClickListener.invoke(view, news, AnalyticsEvent.CLICK_NEW);
        return;
      }
      case 1: {
        // menuShown is true when the tts menu is shown. A missing or hidden menu counts as collapsed. The
        // logged label and the toggle both use this pre-click state.
        boolean menuShown = true;
        FloatMenuView floatMenuView = (FloatMenuView) this.target;
        ListenFloatWindow floatWindow = (ListenFloatWindow) this.payload;
        LinearLayout linearLayout = (LinearLayout)floatMenuView.findCachedView(R.id.tts_menu);
        if (linearLayout == null || linearLayout.getVisibility() != View.VISIBLE) {
          menuShown = false;
        }
        // Example: a visible tts menu gives menuShown true, so the logged State is "Putaway"; a
        // missing or gone menu logs "expand".
        UpEventUtils.INSTANCE.logSubBehaviorEvent("Sum_ListenNewsApp_AppIcon_Click", "State", menuShown ? "Putaway" : "expand");
        // A closed window, or one with no menu listener, gets no callback, but the menu view is
        // still toggled below.
        if (!floatWindow.isClosed()) {
          MenuToggleListener menuListener = floatWindow.getMenuListener();
          if (menuListener != null) {
            menuListener.onMenuToggled(menuShown);
          }
        }
        floatMenuView.toggleMenu(menuShown);
        return;
      }
      default: {
        News news = (News) this.target;
        Function3<View, Object, AnalyticsEvent, Unit> onClickLister = (Function3)this.payload;
        news.setRead(1);
        onClickLister.invoke(view, news, AnalyticsEvent.CLICK_NEW_LOCAL_TOP);
      }
    }
  }
}

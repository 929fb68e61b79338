/*
 * Runs one of two deferred UI steps, chosen by kind and given untyped target and argument objects.
 * Kind 0 brings a MainActivity to its notice tab and, based on the launching Intent's "type"
 * extra, queues a RefreshTabAction on the notice fragment's root view. Any other kind schedules a
 * DelayedAction on a LocalNewsFragment's list one second later. Each step quietly does nothing
 * once the binding or view it needs is gone.
 */
package app.base;

import android.content.Intent;
import android.view.View;

import com.telrenia.android.localnews.ui.MainActivity;
import com.telrenia.android.localnews.ui.home.NoticeFragment;

import app.foryou.LocalNewsFragment;
import app.home.RefreshTabAction;

import databinding.NewsListBinding;
import databinding.FragmentNoticeBinding;

import p0.DelayedAction;

import kotlin.jvm.internal.Ref.IntRef;

public final class ActionRunnable implements Runnable {
  /**
   * 0 selects the notice path and every other value takes the news list path, so target and
   * argument must match that path or the casts throw ClassCastException.
   */
  public final int kind;

  public final Object argument;

  public final Object target;

  @Override
  public final void run() {
      switch (this.kind) {

      case 0:
          {
            MainActivity activity = (MainActivity) this.target;
            Intent intent = (Intent) this.argument;
            if (activity.noticeFragment != null) {
              activity.selectNoticeTab();
              // a missing extra gives null, which equals neither "4" nor "5" and so leads to mode
              // 2; "4" gives mode 1, "7" gives mode 2.
              String type = intent.getStringExtra("type");
              // notices of type "4" and "5" post mode 1, all others mode 2
              if (!"4".equals(type) && !"5".equals(type)) {
                NoticeFragment noticeFragment = activity.noticeFragment;
                // a null binding means there is no view to post on, and the refresh is skipped
                // without error.
                FragmentNoticeBinding binding = (FragmentNoticeBinding) noticeFragment.getBinding();
                if (binding != null) {
                  View contentView = binding.getRoot();
                  if (contentView != null) {
                    // posting runs the refresh on a later pass of the view's message queue, after
                    // selectNoticeTab has already returned.
                    contentView.post(new RefreshTabAction(noticeFragment, 2));
                  }
                }
              } else {
                NoticeFragment noticeFragment = activity.noticeFragment;
                FragmentNoticeBinding binding = (FragmentNoticeBinding) noticeFragment.getBinding();
                if (binding != null) {
                  View contentView = binding.getRoot();
                  if (contentView != null) {
                    contentView.post(new RefreshTabAction(noticeFragment, 1));
                  }
                }
              }
            }
            break;
          }

      default:
          {
            LocalNewsFragment fragment = (LocalNewsFragment) this.target;
            IntRef addIndex = (IntRef) this.argument;
            NewsListBinding binding = (NewsListBinding) fragment.getBinding();
            if (binding != null) {
              View contentView = binding.list;
              if (contentView != null) {
                // waits 1000 ms before running DelayedAction with mode 5; if the list view is
                // null, nothing is scheduled.
                contentView.postDelayed(new DelayedAction(fragment, addIndex, 5), 1000L);
              }
            }
            break;
          }
    }
  }

  /**
   * parameters come in the order target, argument, kind, which differs from the order the fields
   * are declared in.
   */
  public ActionRunnable(Object target, Object argument, int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }
}

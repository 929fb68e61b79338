/*
 * Holds references to the views of the fragment_main_local layout: add and search icons, a
 * location row with its text, a tab bar, a pager, a tab content container, a weather-and-service
 * list and a "more" text. inflate builds the tree from the layout and passes it to bind. bind
 * finds each required view by id and throws, naming the first missing one, if any is absent. bind
 * can also be called on a tree that already exists, and every public field is non-null once an
 * instance exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.telrenia.android.localnews.br.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentMainLocalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionAdd;

  @NonNull
  public final ImageView actionSearch;

  @NonNull
  public final LinearLayout clTabContent;

  @NonNull
  public final RecyclerView listWeatherAndService;

  /**
   * pager and tabLayout are only stored side by side. Nothing in this class connects the tabs to
   * the pager pages, so the code that uses this binding has to wire them together.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvLocalServiceMore;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final LinearLayout viewLocation;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentMainLocalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionAdd,
      @NonNull ImageView actionSearch,
      @NonNull LinearLayout clTabContent,
      @NonNull RecyclerView listWeatherAndService,
      @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout,
      @NonNull TextView tvLocalServiceMore,
      @NonNull TextView tvLocation,
      @NonNull LinearLayout viewLocation) {
    this.rootView = rootView;
    this.actionAdd = actionAdd;
    this.actionSearch = actionSearch;
    this.clTabContent = clTabContent;
    this.listWeatherAndService = listWeatherAndService;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.tvLocalServiceMore = tvLocalServiceMore;
    this.tvLocation = tvLocation;
    this.viewLocation = viewLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Here parent only supplies layout parameters;
    // attaching happens below through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_main_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainLocalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each search, so a break leaves it holding the id of the view that was
    // not found. The checks run in the written order. For example, if both pager and tab_layout
    // are missing, the break comes at pager and the error names pager.
    missingId: {
      id = R.id.action_add;
      ImageView actionAdd = ViewBindings.findChildViewById(rootView, id);
      if (actionAdd == null) {
        break missingId;
      }

      id = R.id.action_search;
      ImageView actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      id = R.id.cl_tab_content;
      LinearLayout clTabContent = ViewBindings.findChildViewById(rootView, id);
      if (clTabContent == null) {
        break missingId;
      }

      id = R.id.list_weather_and_service;
      RecyclerView listWeatherAndService = ViewBindings.findChildViewById(rootView, id);
      if (listWeatherAndService == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_local_service_more;
      TextView tvLocalServiceMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalServiceMore == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.view_location;
      LinearLayout viewLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewLocation == null) {
        break missingId;
      }

      // Reached only after all nine views were found. The cast needs the layout's root to be a
      // LinearLayout.
      return new FragmentMainLocalBinding((LinearLayout) rootView, actionAdd, actionSearch, clTabContent, listWeatherAndService, pager, tabLayout, tvLocalServiceMore, tvLocation, viewLocation);
    }
    // Converts the saved numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Groups attribute-id arrays for nine custom views, each with index constants into it, in the form
 * passed to obtainStyledAttributes and then used to read the returned TypedArray. Each array lists
 * its view's ids in ascending order. Each View_attr constant equals that attribute's position in
 * the view's array, so a TypedArray obtained with the array is read with the matching index. Index
 * order follows the alphabetical order of the attribute names.
 */
package app.styleable;

public final class StyleableAttrs {
  /**
   * adding or removing an id shifts every later entry, so the index constants after it must be
   * renumbered to match; for example limitedMaxLines, at index 3, reads the fourth id.
   */
  public static final int[] ExpandableTextView = new int[] {
      2130969038,
      2130969039,
      2130969041,
      2130969318,
      2130969484,
      2130969614
  };

  public static final int ExpandableTextView_expandAction = 0;

  public static final int ExpandableTextView_expandActionColor = 1;

  public static final int ExpandableTextView_expandSwitch = 2;

  public static final int ExpandableTextView_limitedMaxLines = 3;

  public static final int ExpandableTextView_originalText = 4;

  public static final int ExpandableTextView_showUnLimit = 5;

  /**
   * the array has a single entry, so its only index is 0; the same holds for NewsHotCommentView.
   */
  public static final int[] LikeShareView = new int[] {
      2130969316
  };

  public static final int LikeShareView_like_style = 0;

  /**
   * five ids, indexed 0 to 4 by the MenuItemView_ constants below, one per menu attribute.
   */
  public static final int[] MenuItemView = new int[] {
      2130969419,
      2130969420,
      2130969421,
      2130969422,
      2130969423
  };

  public static final int MenuItemView_menu_icon = 0;

  public static final int MenuItemView_menu_mode = 1;

  public static final int MenuItemView_menu_name = 2;

  public static final int MenuItemView_menu_right_text_show = 3;

  public static final int MenuItemView_menu_under_line = 4;

  public static final int[] NewsHotCommentView = new int[] {
      2130969158
  };

  public static final int NewsHotCommentView_hot_comment_show = 0;

  /**
   * six ids, read through indexes 0 to 5, where permission_menu_open is the last position.
   */
  public static final int[] PermissionMenuItemView = new int[] {
      2130969509,
      2130969510,
      2130969511,
      2130969512,
      2130969513,
      2130969514
  };

  public static final int PermissionMenuItemView_permission_menu_desc = 0;

  public static final int PermissionMenuItemView_permission_menu_icon = 1;

  public static final int PermissionMenuItemView_permission_menu_icon_bg = 2;

  public static final int PermissionMenuItemView_permission_menu_icon_tint = 3;

  public static final int PermissionMenuItemView_permission_menu_name = 4;

  public static final int PermissionMenuItemView_permission_menu_open = 5;

  /**
   * three ids for ShareItemToImageView, and ShareItemView below has four; the two index sets are
   * separate even though some names overlap, so each must be used only with its own array.
   */
  public static final int[] ShareItemToImageView = new int[] {
      2130969595,
      2130969596,
      2130969597
  };

  public static final int ShareItemToImageView_share_image_name = 0;

  public static final int ShareItemToImageView_share_image_src = 1;

  public static final int ShareItemToImageView_share_image_tint = 2;

  public static final int[] ShareItemView = new int[] {
      2130969598,
      2130969599,
      2130969600,
      2130969601
  };

  public static final int ShareItemView_share_is_show_line = 0;

  public static final int ShareItemView_share_name = 1;

  public static final int ShareItemView_share_src = 2;

  public static final int ShareItemView_share_tint = 3;

  /**
   * twelve ids, indexes 0 to 11, one per scrollbar attribute name.
   */
  public static final int[] StandaloneScrollBar = new int[] {
      2130969567,
      2130969568,
      2130969569,
      2130969570,
      2130969571,
      2130969572,
      2130969573,
      2130969574,
      2130969575,
      2130969576,
      2130969577,
      2130969578
  };

  public static final int StandaloneScrollBar_scrollbarAlwaysShow = 0;

  public static final int StandaloneScrollBar_scrollbarAutoThumbLength = 1;

  public static final int StandaloneScrollBar_scrollbarDefaultThumbTint = 2;

  public static final int StandaloneScrollBar_scrollbarDefaultTrackTint = 3;

  public static final int StandaloneScrollBar_scrollbarDelayBeforeAutoHideDuration = 4;

  public static final int StandaloneScrollBar_scrollbarDraggable = 5;

  public static final int StandaloneScrollBar_scrollbarMinThumbLength = 6;

  public static final int StandaloneScrollBar_scrollbarOrientation = 7;

  public static final int StandaloneScrollBar_scrollbarThumbDrawable = 8;

  public static final int StandaloneScrollBar_scrollbarThumbLength = 9;

  public static final int StandaloneScrollBar_scrollbarThumbLengthByTrackRatio = 10;

  public static final int StandaloneScrollBar_scrollbarTrackDrawable = 11;

  /**
   * fourteen ids; the numeric gaps between some ids do not matter, because only position in the
   * array links an id to its index, so fontReduceImageSize at 5 reads the sixth entry.
   */
  public static final int[] TypeFaceFontView = new int[] {
      2130969104,
      2130969106,
      2130969107,
      2130969108,
      2130969109,
      2130969117,
      2130969118,
      2130969119,
      2130969121,
      2130969122,
      2130969123,
      2130969124,
      2130969125,
      2130969126
  };

  public static final int TypeFaceFontView_fontBackground = 0;

  public static final int TypeFaceFontView_fontFootRuleColor = 1;

  public static final int TypeFaceFontView_fontFootRuleSize = 2;

  public static final int TypeFaceFontView_fontLargeImageSize = 3;

  public static final int TypeFaceFontView_fontProgress = 4;

  public static final int TypeFaceFontView_fontReduceImageSize = 5;

  public static final int TypeFaceFontView_fontShowStyle = 6;

  public static final int TypeFaceFontView_fontSizeNumber = 7;

  public static final int TypeFaceFontView_fontThumbColor = 8;

  public static final int TypeFaceFontView_fontThumbEnableColor = 9;

  public static final int TypeFaceFontView_fontThumbEnableFootColor = 10;

  public static final int TypeFaceFontView_fontThumbFootColor = 11;

  public static final int TypeFaceFontView_fontThumbShadowColor = 12;

  /**
   * the highest index, 13, is the array length minus one.
   */
  public static final int TypeFaceFontView_fontThumbSize = 13;
}

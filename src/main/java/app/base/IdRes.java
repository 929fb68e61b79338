/*
 * Named int constants for view ids; as static finals set from literals, their values are inlined
 * into classes that read them.
 */
package app.base;

public final class IdRes {
    /**
     * The action_* names cover a back action and the left and right toolbar menu slots, two of
     * them vice menus.
     */
    public static final int action_back = 2131361847;
    public static final int action_left_main_menu = 2131361877;
    public static final int action_right_main_menu = 2131361907;
    public static final int action_right_text_menu = 2131361908;
    public static final int action_right_vice_menu = 2131361909;
    public static final int action_right_vice_menu2 = 2131361910;
    public static final int title = 2131363908;
    public static final int toolbar = 2131363919;
    public static final int main_content = 2131363260;
    public static final int update_content = 2131364205;
    public static final int loading = 2131363244;
    public static final int tip = 2131363906;
    public static final int bg_title = 2131362400;

    public IdRes() {
    }
}

package newsdetail

import com.petterp.floatingx.listener.IFxTouchListener

/** The read-aloud window's touch listener: it leaves dragging to the window itself. */
class TtsFloatTouchHandler : IFxTouchListener

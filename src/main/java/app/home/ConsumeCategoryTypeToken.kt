package app.home

import com.telrenia.android.localnews.network.rsp.ConsumeCategory
import reflect.TypeHolder

/**
 * Empty subclass that fixes the TypeHolder type argument to ConsumeCategory.
 */
class ConsumeCategoryTypeToken : TypeHolder<ConsumeCategory>()

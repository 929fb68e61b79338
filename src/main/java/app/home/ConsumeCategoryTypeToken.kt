package app.home

import com.telrenia.android.localnews.network.rsp.ConsumeCategory
import com.google.gson.reflect.TypeToken

/**
 * Empty subclass that fixes the TypeToken type argument to ConsumeCategory.
 */
class ConsumeCategoryTypeToken : TypeToken<ConsumeCategory>()

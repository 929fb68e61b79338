package app.dalrovio

import com.telrenia.android.localnews.model.UserNewsTag
import com.google.gson.reflect.TypeToken

/**
 * Type token for one stored [UserNewsTag] entry, used when reading the
 * followed tags from MMKV in [NewsTagRepository.isFollowing].
 */
class UserNewsTagType : TypeToken<UserNewsTag>()

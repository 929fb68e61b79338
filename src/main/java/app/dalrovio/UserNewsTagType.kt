package app.dalrovio

import com.telrenia.android.localnews.model.UserNewsTag
import nf.a_2

/**
 * Type token for one stored [UserNewsTag] entry, used when reading the
 * followed tags from MMKV in [NewsTagRepository.isFollowing].
 */
class UserNewsTagType : a_2<UserNewsTag>()

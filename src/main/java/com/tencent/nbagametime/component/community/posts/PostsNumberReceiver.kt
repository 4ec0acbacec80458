package com.tencent.nbagametime.component.community.posts

/**
 * Receives an author's post total, which AuthorPostsFragment sends to the fragment tagged
 * "AuthorInfoFragment".
 */
interface PostsNumberReceiver {
    fun onPostsChange(postNum: Int)
}

/*
 * Data-free item type that CommentListFooterBinder renders as the list's end row.
 */
package com.midavel.account.ui.dialog

class CommentFooter()

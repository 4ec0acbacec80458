/*
 * Declares an empty class with no constructor parameters, properties or methods.
 */
package com.tencent.nbagametime.component.community

class AuthorAttentionViewModel

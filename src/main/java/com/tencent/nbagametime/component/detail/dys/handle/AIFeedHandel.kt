/*
 * Groups the AI feed handling contract under a single interface and adds no members of its own.
 */
package com.tencent.nbagametime.component.detail.dys.handle

interface AIFeedHandel : AIFeedHandleProtocol {
}

/*
 * Holds a task type and target id and uses SignInTaskNode's default trigger.
 */
package com.tencent.nbagametime.nba

import com.midavel.account.manager.pick.PickTaskType

class SignInTaskNodeImpl constructor(
    override var taskType: PickTaskType?,
    override var taskTargetId: String?
) : SignInTaskNode

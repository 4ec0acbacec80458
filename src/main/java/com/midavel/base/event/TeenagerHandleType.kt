package com.midavel.base.event

/** What happened to teenager mode. */
enum class TeenagerHandleType { OPEN, CLOSE, RESUME }

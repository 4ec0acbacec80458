package com.tencent.nbagametime.ui.match.adapter.provider

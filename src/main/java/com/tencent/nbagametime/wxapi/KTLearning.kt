package com.tencent.nbagametime.wxapi

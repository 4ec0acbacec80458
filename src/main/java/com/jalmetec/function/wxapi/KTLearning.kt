package com.jalmetec.function.wxapi

package com.tencent.nbagametime.nba.manager.dialog

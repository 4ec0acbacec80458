package com.tencent.nbagametime.component.subpage.mixed.binder.choice

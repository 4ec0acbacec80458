package com.jalmetec.klibrary.utils

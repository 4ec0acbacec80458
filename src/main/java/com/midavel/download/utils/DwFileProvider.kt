/*
 * Empty subclass of androidx FileProvider that adds no behavior of its own.
 */
package com.midavel.download.utils

import androidx.core.content.FileProvider

class DwFileProvider : FileProvider() {
}

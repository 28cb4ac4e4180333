package cc.torveria.hzbc.updateapp.ui.config

import androidx.core.content.FileProvider

/**
 * app更新FileProvider
 */
class AppUpdateFileProvider : FileProvider()

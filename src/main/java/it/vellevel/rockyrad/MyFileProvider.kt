/*
 * FileProvider whose shareable paths come from the file_paths XML resource.
 */
package it.vellevel.rockyrad

import androidx.core.content.FileProvider

class MyFileProvider : FileProvider(R.xml.file_paths)

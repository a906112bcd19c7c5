package network

/** The name DownloadFileManager uses for the file API. */
typealias api = solneria.FileApi

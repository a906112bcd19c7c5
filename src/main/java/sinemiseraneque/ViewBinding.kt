package sinemiseraneque

/** The base classes' name for androidx.viewbinding.ViewBinding. */
typealias ViewBinding = androidx.viewbinding.ViewBinding

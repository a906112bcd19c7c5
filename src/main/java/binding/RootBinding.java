package binding;

/** The bindings' name for androidx.viewbinding.ViewBinding (getRoot() or cognitioqueenimsevere()). */
public interface RootBinding extends sinemiseraneque.dalvalia_2 {}

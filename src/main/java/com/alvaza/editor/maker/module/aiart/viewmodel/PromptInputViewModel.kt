/*
 * Keeps the state of a prompt editor in StateFlows: the current prompt words, the words of the
 * inspiration first chosen, the selected inspiration, the remote prompt tags, and undo and redo
 * stacks of add and remove actions. Edits through addPrompt and deletePrompt push an action onto
 * the undo stack and clear the redo stack. undo and redo move the last action between the two
 * stacks and then reverse it or apply it again on the word list. Choosing an inspiration, by hand
 * or at random, splits its comma-separated prompt into words and empties both stacks.
 */
package com.alvaza.editor.maker.module.aiart.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.aiart.bean.response.SdPromptResponse
import com.alvaza.editor.maker.module.aiart.repository.AiArtLocalDataSource
import com.alvaza.editor.maker.module.aiart.repository.AiArtRepository
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.common.Status
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PromptInputViewModel : ViewModel() {

    private val aiArtLocalDataSource = AiArtLocalDataSource()
    /**
     * Stays null until getInspirations first runs, and after that the loaded list is reused
     * instead of reading the local source again.
     */
    private var cachedInspirations: List<AiArtInspiration>? = null
    
    private suspend fun getInspirations(): List<AiArtInspiration> {
        if (cachedInspirations == null) {
            cachedInspirations = aiArtLocalDataSource.loadInspirations()
        }
        return cachedInspirations ?: emptyList()
    }

    /**
     * Starts as loading and keeps that state until fetchSdPrompts emits the first resource from
     * the repository.
     */
    private val _sdPrompts = MutableStateFlow<Resource<List<SdPromptResponse>>>(
        Resource.loading()
    )
    val sdPrompts: StateFlow<Resource<List<SdPromptResponse>>> = _sdPrompts.asStateFlow()

    private val _selectedInspiration = MutableStateFlow<AiArtInspiration?>(null)
    val selectedInspiration: StateFlow<AiArtInspiration?> = _selectedInspiration.asStateFlow()

    private val _originPrompts = MutableStateFlow<List<String>>(emptyList())
    val originPrompts: StateFlow<List<String>> = _originPrompts.asStateFlow()

    private val _prompts = MutableStateFlow<List<String>>(emptyList())
    val prompts: StateFlow<List<String>> = _prompts.asStateFlow()

    /**
     * Works as a stack whose last element is the newest edit; redoActions holds the undone edits
     * in the same order.
     */
    private val _undoActions = MutableStateFlow<List<PromptAction>>(emptyList())
    val undoActions: StateFlow<List<PromptAction>> = _undoActions.asStateFlow()

    private val _redoActions = MutableStateFlow<List<PromptAction>>(emptyList())
    val redoActions: StateFlow<List<PromptAction>> = _redoActions.asStateFlow()

    /**
     * The caller must check that redoActions is not empty first, because removeLast throws on an
     * empty list. The new stacks are built at once, so the action can be returned right away, but
     * the flows change only when the launched coroutine runs.
     */
    fun redo(): PromptAction {
        val redoActions = ArrayList(_redoActions.value)
        val redo = redoActions.removeLast()
        val undoActions = ArrayList(_undoActions.value)
        // Inserting at index size appends, so the redone action becomes the newest undo entry.
        undoActions.add(undoActions.size, redo)

        viewModelScope.launch {
            when (redo) {
                is RemovePrompt -> {
                    val prompts = ArrayList(_prompts.value).also {
                        it.removeAt(redo.index)
                    }
                    _prompts.emit(prompts)
                }
                is AddPrompt -> {
                    val prompts = ArrayList(_prompts.value)
                    // An index past the end appends instead of throwing. For example, AddPrompt(5,
                    // "c") on [a, b] gives [a, b, c].
                    if (redo.index >= prompts.size) {
                        prompts.add(redo.word)
                    } else {
                        prompts.add(redo.index, redo.word)
                    }
                    _prompts.emit(prompts)
                }
            }
            _undoActions.emit(undoActions)
            _redoActions.emit(redoActions)
        }
        return redo
    }

    /**
     * The caller must check that undoActions is not empty first. An AddPrompt is reversed by
     * removing the word at its recorded index, and a RemovePrompt by putting its word back at that
     * index, or at the end if the list has become shorter.
     */
    fun undo(): PromptAction {
        val undoActions = ArrayList(_undoActions.value)
        val undo = undoActions.removeLast()
        val redoActions = ArrayList(_redoActions.value)
        redoActions.add(undo)

        viewModelScope.launch {
            when (undo) {
                is AddPrompt -> {
                    val prompts = ArrayList(_prompts.value).also {
                        // removeAt throws if the recorded index is no longer inside the current
                        // list.
                        it.removeAt(undo.index)
                    }
                    _prompts.emit(prompts)
                }
                is RemovePrompt -> {
                    val prompts = ArrayList(_prompts.value)
                    if (undo.index >= prompts.size) {
                        prompts.add(undo.word)
                    } else {
                        prompts.add(undo.index, undo.word)
                    }
                    _prompts.emit(prompts)
                }
            }
            _undoActions.emit(undoActions)
            _redoActions.emit(redoActions)
        }

        return undo
    }

    /**
     * Returns and changes nothing when no inspiration is available. Without VIP, only entries
     * whose isVipTpl is 0 can be picked.
     */
    fun randomInspirations() {
        viewModelScope.launch {
            // non-VIP users only get free templates
            val allInspirations =
                if (VipInfoManager.getInstance().isVip()) getInspirations()
                else getInspirations().filter { it.isVipTpl == 0 }
            if (allInspirations.isEmpty()) return@launch
            val inspiration = allInspirations.random()
            // Both select calls start their own coroutines, so the word lists may be updated after
            // the stacks below are cleared.
            selectInspirations(inspiration)
            selectOriginInspirations(inspiration)
            _undoActions.emit(emptyList())
            _redoActions.emit(emptyList())
        }
    }

    /**
     * The index must point into the current list, or removeAt throws. The word is stored for undo
     * as given and is not compared with the entry that gets removed.
     */
    fun deletePrompt(index: Int, word: String) {
        viewModelScope.launch {
            // remove prompt word with index
            val newPrompts = ArrayList(_prompts.value)
            newPrompts.removeAt(index)
            _prompts.emit(newPrompts)
            val newPromptActions = ArrayList(_undoActions.value).also {
                it.add(RemovePrompt(index, word))
            }
            _undoActions.emit(newPromptActions)
            _redoActions.emit(emptyList())
        }
    }

    fun addPrompt(word: String) {
        viewModelScope.launch {
            _prompts.value.also { oldPrompts ->
                val newPrompts = ArrayList(oldPrompts).also {
                    it.add(word)
                }
                _prompts.emit(newPrompts)
                // The recorded index is the position of the word just appended. For example,
                // adding "c" to [a, b] records AddPrompt(2, "c").
                val newPromptActions = _undoActions.value.plus(AddPrompt(newPrompts.size - 1, word))
                _undoActions.emit(newPromptActions)
                _redoActions.emit(emptyList())
            }
        }
    }

    fun selectInspirations(inspiration: AiArtInspiration?) {
        viewModelScope.launch {
            _selectedInspiration.emit(inspiration)
            // Each piece is trimmed and blank pieces are dropped. For example, "cat, , sunset
            // ,dog" gives [cat, sunset, dog], and a null inspiration or prompt gives an empty
            // list.
            val prompts = inspiration?.prompt?.split(",")?.map { it.trim() }?.filter { it.isNotBlank() } ?: listOf()
            _prompts.emit(prompts)
            _undoActions.emit(emptyList())
            _redoActions.emit(emptyList())
        }
    }

    fun selectOriginInspirations(inspiration: AiArtInspiration?) {
        viewModelScope.launch {
            val prompts = inspiration?.prompt?.split(",")?.map { it.trim() }?.filter { it.isNotBlank() } ?: listOf()
            _originPrompts.emit(prompts)
        }
    }

    /**
     * The default call passes true to the repository and a retry passes false. Each call starts a
     * new collector without cancelling earlier ones, so emissions from several fetches can reach
     * sdPrompts.
     */
    fun fetchSdPrompts(isRetry: Boolean = false) {
        viewModelScope.launch {
            AiArtRepository.fetchSdPrompt(!isRetry).collect {
                _sdPrompts.emit(it)
            }
        }
    }

    // The prompt editors' (PromptInputActivity, PromptInputDialog, PromptsFragment) view of this
    // state: the chosen words are the selected tags, the prompt tags of /client_api/sd/prompt are
    // the pages.

    private val _sensitiveWords = MutableStateFlow<List<String>>(emptyList())
    private val _selectedTab = MutableStateFlow(0)
    private val _promptPanelOpen = MutableStateFlow(false)

    /**
     * These are aliases: several names return the same underlying flows, so they always carry the
     * same values.
     */
    val selectedTags: StateFlow<List<String>> get() = prompts
    val selectedPrompts: StateFlow<List<String>> get() = prompts
    val currentInspiration: StateFlow<AiArtInspiration?> get() = selectedInspiration
    val presetStyles: StateFlow<List<String>> get() = prompts
    val quickPrompts: StateFlow<List<String>> get() = originPrompts
    val status: StateFlow<Resource<List<SdPromptResponse>>> get() = sdPrompts
    /**
     * A resource without data maps to an empty list, and distinctUntilChanged drops repeats. For
     * example, a loading state and then a success with the same data produce only one emission.
     */
    val promptTabs: Flow<List<SdPromptResponse>> get() = sdPrompts.map { it.data.orEmpty() }.distinctUntilChanged()
    val tagList: Flow<List<SdPromptResponse>> get() = promptTabs
    val inspiration: Flow<List<SdPromptResponse>> get() = promptTabs
    /**
     * This is true only for the LOADING status, so both success and error map to false.
     */
    val loading: Flow<Boolean> get() = sdPrompts.map { it.status == Status.LOADING }
    /**
     * Emits once for each error resource, using an empty string when that resource has no message.
     */
    val errors: Flow<String> get() = sdPrompts.filter { it.status == Status.ERROR }.map { it.message.orEmpty() }
    val sensitiveWords: StateFlow<List<String>> get() = _sensitiveWords.asStateFlow()
    val selectedTab: StateFlow<Int> get() = _selectedTab.asStateFlow()
    val promptPanelOpen: StateFlow<Boolean> get() = _promptPanelOpen.asStateFlow()

    fun setInspiration(inspiration: AiArtInspiration?) = selectInspirations(inspiration)

    fun setOriginInspiration(inspiration: AiArtInspiration?) = selectOriginInspirations(inspiration)

    fun setSensitiveWords(words: List<String>) {
        // The value is set directly instead of in a coroutine, so collectors see it right away.
        _sensitiveWords.value = words
    }

    fun removePrompt(index: Int, word: String) = deletePrompt(index, word)

    /** A chosen word is taken out again, any other word is added. */
    fun toggleTagSelection(word: String) {
        // indexOf finds the first match, so for a word that appears twice only the first copy is
        // removed.
        val index = prompts.value.indexOf(word)
        if (index >= 0) deletePrompt(index, word) else addPrompt(word)
    }

    fun loadPrompts() = fetchSdPrompts()

    fun loadSuggestions() = fetchSdPrompts()

    fun retry(isRetry: Boolean) = fetchSdPrompts(isRetry)

    /** Shows the page of the given tag. */
    fun loadSuggests(tag: SdPromptResponse) = softSet(promptTabsNow().indexOf(tag).coerceAtLeast(0))

    /**
     * The index is stored without checking it against the number of tabs.
     */
    fun softSet(index: Int) {
        _selectedTab.value = index
    }

    fun setPromptPanelOpen(open: Boolean) {
        _promptPanelOpen.value = open
    }

    fun random() = randomInspirations()

    fun randomize() = randomInspirations()

    fun next() = randomInspirations()

    fun generate() = randomInspirations()

    /** The inspiration pages (is_inspiration tags) come first. */
    fun openInspirations() = softSet(promptTabsNow().indexOfFirst { it.isInspiration }.coerceAtLeast(0))

    /** The words of the prompt (chosen so far) and of the undo and redo steps, as the pieces read them. */
    fun promptWords(): StateFlow<List<String>> = prompts
    fun promptWordsFlow(): StateFlow<List<String>> = prompts
    fun selectedPromptsFlow(): StateFlow<List<PromptItem>> = prompts
    /**
     * Each history list turns the actions into the words they carry, from oldest to newest.
     */
    fun historyPromptsFlow(): Flow<List<PromptItem>> = undoActions.map { actions -> actions.map { it.word() } }
    fun recentSuggestions(): Flow<List<PromptSuggestion>> = undoActions.map { actions -> actions.map { it.word() } }
    fun savedSuggestions(): Flow<List<PromptSuggestion>> = redoActions.map { actions -> actions.map { it.word() } }

    /**
     * Takes the word out of either kind of action, so the history flows can show actions as plain
     * words.
     */
    private fun PromptAction.word(): String = when (this) {
        is AddPromptAction -> word
        is DeletePromptAction -> word
    }

    /**
     * Reads the current tab list once, which is empty while nothing has loaded or when the
     * resource has no data.
     */
    private fun promptTabsNow(): List<SdPromptResponse> = sdPrompts.value.data.orEmpty()
}

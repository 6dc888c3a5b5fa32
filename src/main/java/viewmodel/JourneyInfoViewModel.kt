/*
 * Holds the open journal entry and publishes its images through LiveData. setJourneyItem replaces
 * both together and reads the images for the entry's date. images and notes are two names for the
 * same LiveData, and getImage reads that LiveData's current value.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.journey.ui.JourneyItem
import com.bumptech.glide.d_2
import media.NoteRecord

/**
 * The journal entry that is open, shared by the journal list (which picks it) and the entry screen
 * (which shows or edits it); both take it from the activity.
 */
class JourneyInfoViewModel : ViewModel() {
    private var journeyItem: JourneyItem? = null

    /** True while the entry screen is in edit mode. */
    val editedData = MutableLiveData<Boolean>()
    val isEdited: LiveData<Boolean> get() = editedData

    /** The entry's images, the newest first. */
    val imagesData = MutableLiveData<ArrayList<NoteRecord>>()
    val images: LiveData<ArrayList<NoteRecord>> get() = imagesData
    val notes: LiveData<ArrayList<NoteRecord>> get() = imagesData

    /** A search text the list was filtered by; null when there is none. */
    val searchFilter = MutableLiveData<String?>()

    fun getJourneyItem(): JourneyItem? = journeyItem

    fun currentJourneyItem(): JourneyItem? = journeyItem

    /** Opens an entry (null for a new one), with the images stored for it. */
    fun setJourneyItem(item: JourneyItem?) {
        journeyItem = item
        val list = ArrayList<NoteRecord>()
        if (item != null) {
            // The images are read by the entry's date; a null entry skips the read and publishes
            // an empty list.
            @Suppress("UNCHECKED_CAST")
            list.addAll(d_2.h().getOwnImages(item.date, 1) as List<NoteRecord>)
        }
        // Assigning value calls LiveData.setValue, which must run on the main thread; observers
        // get the new list even when it is empty.
        imagesData.value = list
    }

    fun setEntry(item: JourneyItem?) = setJourneyItem(item)

    /** The first image of the entry, or null. */
    fun getImage(): NoteRecord? = imagesData.value?.firstOrNull()
}

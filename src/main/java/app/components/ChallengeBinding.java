// Stands for androidx.emoji2.text.MetadataRepo, a library internal merged into the app.
package app.components;

import android.graphics.Typeface;

import androidx.emoji2.text.MetadataRepo;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ChallengeBinding {
    /**
     * Holds the emoji metadata read from the font, paired with its typeface.
     */
    public final MetadataRepo repo;

    /** Reads the emoji metadata of the font file in buffer. */
    public ChallengeBinding(Typeface typeface, ByteBuffer buffer) throws IOException {
        // MetadataRepo.create throws IOException when buffer cannot be read, so no instance exists
        // then.
        this.repo = MetadataRepo.create(typeface, buffer);
    }
}

/*
 * Receives named values to encode: each add method takes a FieldDescriptor and a value of one
 * type, may throw IOException, and returns a ValueEncoderContext, so calls can be chained.
 */
package app.encoding;

import java.io.IOException;

public interface ValueEncoderContext
{
    ValueEncoderContext addObject(FieldDescriptor fieldDescriptor, Object value) throws IOException;

    ValueEncoderContext addInt(FieldDescriptor fieldDescriptor, int value) throws IOException;

    ValueEncoderContext addBoolean(FieldDescriptor fieldDescriptor, boolean value) throws IOException;

    ValueEncoderContext addLong(FieldDescriptor fieldDescriptor, long value) throws IOException;
}

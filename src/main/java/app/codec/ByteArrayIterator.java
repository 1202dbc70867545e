package app.codec;

import java.util.NoSuchElementException;

public final class ByteArrayIterator extends AbstractByteIterator {
	public final ByteString byteString;
	public int position = 0;
	public final int limit;

	public ByteArrayIterator(ByteString byteString) {
		this.byteString = byteString;
		this.limit = byteString.size();
	}

	@Override
	public final boolean hasNext() {
		return this.position < this.limit;
	}

	@Override
	public final byte nextByte() {
		int current = this.position;
		if (current >= this.limit) {
			throw new NoSuchElementException();
		}
		this.position = current + 1;
		return this.byteString.byteAt(current);
	}
}

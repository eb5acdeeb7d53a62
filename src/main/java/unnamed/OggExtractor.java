/*
 * Reads FLAC data carried in Ogg packets. The first header packet builds the FlacStreamInfo and
 * the output format. A later packet whose low seven type bits equal 3 supplies a seek table and a
 * FlacSeeker. The first audio packet, marked by a first byte of 0xFF, ends header reading and
 * passes the seeker on if one exists. resetState(true) clears both fields so the next stream is
 * parsed from the start.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class OggExtractor extends StreamReader {

  @Nullable public FlacStreamInfo flacReader;
  @Nullable public FlacSeeker seeker;

  @Override
  public long readGranule(ParsableByteArray packet) {
    byte[] packetBuffer = packet.getData();
    // Non-audio packets yield -1 instead of a sample count.
    if (!isAudioPacket(packetBuffer)) {
      return -1L;
    }

    return readPacketLength(packet);
  }

  @Override
  public boolean readHeaders(ParsableByteArray packet, long currentPosition, StreamReader.SetupData setup) {
    byte[] data = packet.getData();
    if (flacReader == null) {
      // Stream info is parsed from offset 17, and the format from bytes 9 up to the packet limit.
      flacReader = new FlacStreamInfo(data, 17);
      setup.format = flacReader.getFormat(Arrays.copyOfRange(data, 9, packet.limit()), null);
    } else if ((data[0] & 0x7F) == 3) {
      FlacStreamInfo.SeekTable seekTable = FlacMetadataReader.readSeekTable(packet);
      flacReader = flacReader.copyWithSeekTable(seekTable);
      seeker = new FlacSeeker(flacReader, seekTable);
    } else if (isAudioPacket(data)) {
      // A seeker is attached only if a seek table arrived earlier; setting its granule first lets
      // getSeekMap's state check pass.
      if (this.seeker != null) {
        this.seeker.setGranule(currentPosition);
        setup.seeker = this.seeker;
      }
      // Returns false for the first audio packet; header packets return true.
      return false;
    }
    return true;
  }

  @Override
  public void resetState(boolean headerData) {
    super.resetState(headerData);
    // With false, the parsed stream info and seeker are kept.
    if (headerData) {
      flacReader = null;
      seeker = null;
    }
  }

  /**
   * Skips the extra header bytes for block size codes 6 and 7, then reads the frame's block size.
   */
  public final int readPacketLength(ParsableByteArray packet) {
    // The block-size code is the high nibble of byte 2; for example, 0x69 gives 6.
    int magicByte1 = packet.getData()[2] & 0xFF;
    int headerByte = magicByte1 >> 4;
    if (headerByte == 6 || headerByte == 7) {
      packet.skipBytes(4);
      packet.readUtf8EncodedLong();
    }
    int length = FlacFrameReader.readFrameBlockSize(packet, headerByte);
    // Rewinds so the caller sees the packet unread.
    packet.setPosition(0);
    return length;
  }

  public static final class FlacSeeker implements Seeker2 {
    public FlacStreamInfo streamInfo;
    public FlacStreamInfo.SeekTable seekTable;
    public long granule;
    public long position;
    public FlacSeeker(FlacStreamInfo streamInfo, FlacStreamInfo.SeekTable seekTable) {
      this.streamInfo = streamInfo;
      this.seekTable = seekTable;
      this.granule = -1;
      this.position = -1;
    }

    @Override
    public SeekMap getSeekMap() {
      // Fails unless setGranule has been called, which readHeaders does on the first audio packet.
      Assertions.checkState(this.granule != -1);
      return new FlacSeekTableSeekMap(streamInfo, granule);
    }

    @Override
    public long readTimestamp(ExtractorInput input) {
      // After startSeek, the first call returns -(position + 2), for example 1000 gives -1002, and
      // clears position; later calls return -1 until the next seek.
      long tmp = position;
      if (tmp >= 0) {
        position = -1L;
        return -(tmp + 2);
      }
      return -1;
    }

    @Override
    public void startSeek(long timeUs) {
      long[] durationsUs = this.seekTable.sampleNumbers;
      // Picks the sampleNumbers entry found by a floor search on timeUs and stores it for
      // readTimestamp to report.
      long position = durationsUs[ValueUtils.binarySearchFloor(durationsUs, timeUs, true, true)];
      this.position = position;
    }

    public void setGranule(long granule) {
        this.granule = granule;
    }
  }

  public static boolean isAudioPacket(byte[] data) {
    // Compares against -1, the signed value of byte 0xFF.
    return data[0] == -1;
  }

  public static boolean isFlacHeader(ParsableByteArray headerPacket) {
    // Needs at least 5 bytes and advances the packet's read position while checking, so callers
    // should rewind afterwards.
    return headerPacket.bytesLeft() >= 5 && headerPacket.readUnsignedByte() == 0x7F && headerPacket.readUnsignedInt() == 0x464C4143L;
  }

}

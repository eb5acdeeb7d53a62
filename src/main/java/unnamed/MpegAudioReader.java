/*
 * Cuts a byte stream into frames, each starting with a sync pattern and a four-byte header, and
 * writes each completed frame to trackOutput as one sample. b runs a state machine over each
 * buffer: state 0 finds sync, state 1 gathers and parses the header in scratch, and state 2 copies
 * the frame body. frameBytesRead and previousSyncByteFound keep progress across buffers. e must
 * run first because it creates trackOutput, and f sets the time of the next frame.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

public final class MpegAudioReader implements r70 {
   @Nullable
   public final String language;
   public final rm0 scratch = new rm0(4);
   public final n10.a header;
   public w40 trackOutput;
   public String trackId;
   public int state = 0;
   public int frameBytesRead;
   public boolean hasOutputFormat;
   public long timeUs;
   public int frameSize;
   public long frameDurationUs;
   public boolean previousSyncByteFound;

   public MpegAudioReader() {
      this(null);
   }

   public MpegAudioReader(@Nullable String language) {
      // Byte 0 is preset to 0xFF because findSync stores only the second sync byte, in byte 1,
      // before header reading resumes at index 2.
      this.scratch.c()[0] = -1;
      this.header = new n10.a();
      this.language = language;
   }

   @Override
   public void c() {
      this.state = 0;
      this.frameBytesRead = 0;
      this.previousSyncByteFound = false;
   }

   @Override
   public void b(rm0 data) {
      wl0.h(this.trackOutput);

      while (data.a() > 0) {
         switch (this.state) {
            case 0:
               this.findSync(data);
               break;
            case 1:
               this.readHeader(data);
               break;
            case 2:
               this.readFrameData(data);
               break;
            default:
               throw new IllegalStateException();
         }
      }
   }

   @Override
   public void e(h40 extractorOutput, l80.d idGenerator) {
      idGenerator.a();
      this.trackId = idGenerator.b();
      this.trackOutput = extractorOutput.f(idGenerator.c(), 1);
   }

   @Override
   public void d() {
   }

   @Override
   public void f(long timeUs, int flags) {
      this.timeUs = timeUs;
   }

   public final void findSync(rm0 pesBuffer) {
      byte[] data = pesBuffer.c();
      int startOffset = pesBuffer.d();
      int endOffset = pesBuffer.e();

      for (int i = startOffset; i < endOffset; i++) {
         boolean byteIsSyncByte = (data[i] & 255) == 255;
         // A match needs 0xFF followed by a byte with its top three bits set. The flag carries
         // across calls, so a pattern split between buffers is still found. In FF FF E3 the match
         // lands on the second FF.
         boolean found = this.previousSyncByteFound && (data[i] & 224) == 224;
         this.previousSyncByteFound = byteIsSyncByte;
         if (found) {
            pesBuffer.N(i + 1);
            this.previousSyncByteFound = false;
            this.scratch.c()[1] = data[i];
            this.frameBytesRead = 2;
            this.state = 1;
            return;
         }
      }

      pesBuffer.N(endOffset);
   }

   @RequiresNonNull({"output"})
   public final void readHeader(rm0 source) {
      int bytesToRead = Math.min(source.a(), 4 - this.frameBytesRead);
      source.i(this.scratch.c(), this.frameBytesRead, bytesToRead);
      if ((this.frameBytesRead += bytesToRead) < 4) {
         return;
      }

      this.scratch.N(0);
      if (this.header.a(this.scratch.l())) {
         this.frameSize = this.header.c;
         if (!this.hasOutputFormat) {
            // Set only for the first valid header. With header.g 1152 and header.d 44100,
            // 1152000000 / 44100 truncates to 26122.
            this.frameDurationUs = 1000000L * this.header.g / this.header.d;
            Format format = new Format.b()
                  .S(this.trackId)
                  .e0(this.header.b)
                  .W(4096)
                  .H(this.header.e)
                  .f0(this.header.d)
                  .V(this.language)
                  .E();
            this.trackOutput.e(format);
            this.hasOutputFormat = true;
         }

         this.scratch.N(0);
         // The header bytes become the start of the sample, and frameBytesRead stays at 4, so
         // frameSize includes them.
         this.trackOutput.c(this.scratch, 4);
         this.state = 2;
      } else {
         // A rejected header drops all four bytes but stays in state 1, so the next four bytes are
         // read afresh from index 0.
         this.frameBytesRead = 0;
         this.state = 1;
      }
   }

   @RequiresNonNull({"output"})
   public final void readFrameData(rm0 source) {
      int bytesToRead = Math.min(source.a(), this.frameSize - this.frameBytesRead);
      this.trackOutput.c(source, bytesToRead);
      if ((this.frameBytesRead += bytesToRead) < this.frameSize) {
         return;
      }

      this.trackOutput.d(this.timeUs, 1, this.frameSize, 0, null);
      this.timeUs += this.frameDurationUs;
      this.frameBytesRead = 0;
      this.state = 0;
   }
}

/*
 * Decodes a stream of tagged binary records. readHeader expects a header code of 60 and builds a
 * StreamHeader from the rest of the stream. readEntry reads a module code and an entry code, then
 * builds the matching entry class with a new BitReader over a new EntryDataReader on the same
 * input. Any code pair without a class throws UnsupportedEntryException, including a known module
 * with an unknown entry code.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class EntryReader {

    public static Header readHeader(DataInputStream inputStream) throws IOException {
        // readShort takes two big-endian bytes and throws EOFException if the stream ends first.
        short moduleId = inputStream.readShort();
        if (moduleId == 60) {
            // Only the two-byte code is read here; the remaining header bytes are left to the
            // StreamHeader constructor.
            return new StreamHeader(inputStream);
        } else {
            // Only the module code goes into the exception here, because no entry code was read.
            throw new UnsupportedEntryException(moduleId);
        }
    }

    // Picks the entry type from the group code and the type code that precede its data.
    public static Entry readEntry(DataInputStream inputStream) throws IOException {
        // Codes are signed, so a value above 32767 reads as negative and matches no branch.
        short moduleId = inputStream.readShort();
        // Both codes are consumed before any check, so on an unknown pair the stream is already
        // four bytes past the start of the entry.
        short entryId = inputStream.readShort();

        // Example: the bytes 0, 10, 0, 20 read as module 10 and entry 20 and give an Entry10_20.
        if (moduleId == 10) {
            // Module 10 takes the seven pairs 10/11 through 70/71, each pair being a multiple of
            // ten and that value plus one.
            if (entryId == 10)
                return new Entry10_10(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 11)
                return new Entry10_11(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 20)
                return new Entry10_20(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 21)
                return new Entry10_21(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 30)
                return new Entry10_30(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 31)
                return new Entry10_31(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 40)
                return new Entry10_40(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 41)
                return new Entry10_41(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 50)
                return new Entry10_50(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 51)
                return new Entry10_51(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 60)
                return new Entry10_60(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 61)
                return new Entry10_61(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 70)
                return new Entry10_70(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 71)
                return new Entry10_71(new BitReader(new EntryDataReader(inputStream)));
        } else if (moduleId == 20) {
            // Module 20 takes only 10, 11, 20, 21, 40 and 41; 30 and 31, which module 10 takes,
            // fall through to the exception.
            if (entryId == 10)
                return new Entry20_10(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 11)
                return new Entry20_11(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 20)
                return new Entry20_20(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 21)
                return new Entry20_21(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 40)
                return new Entry20_40(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 41)
                return new Entry20_41(new BitReader(new EntryDataReader(inputStream)));
        } else if (moduleId == 30) {
            // Module 30 takes only 10 and 11.
            if (entryId == 10)
                return new Entry30_10(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 11)
                return new Entry30_11(new BitReader(new EntryDataReader(inputStream)));
        } else if (moduleId == 40) {
            // Module 40 takes 10, 11, 20, 21, 30, 31, 40 and 51; for example, entry 41 or 50
            // reaches the exception.
            if (entryId == 10)
                return new Entry40_10(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 11)
                return new Entry40_11(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 20)
                return new Entry40_20(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 21)
                return new Entry40_21(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 30)
                return new Entry40_30(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 31)
                return new Entry40_31(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 40)
                return new Entry40_40(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 51)
                return new Entry40_51(new BitReader(new EntryDataReader(inputStream)));
        } else if (moduleId == 50) {
            // Module 50 takes the five pairs 10/11 through 50/51.
            if (entryId == 10)
                return new Entry50_10(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 11)
                return new Entry50_11(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 20)
                return new Entry50_20(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 21)
                return new Entry50_21(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 30)
                return new Entry50_30(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 31)
                return new Entry50_31(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 40)
                return new Entry50_40(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 41)
                return new Entry50_41(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 50)
                return new Entry50_50(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 51)
                return new Entry50_51(new BitReader(new EntryDataReader(inputStream)));
        } else if (moduleId == 60) {
            // The checks here are not in numeric order, but each code matches at most one of them,
            // so the order does not change the result. Module 60 takes 10, 11, 20, 21, 30, 31, 40,
            // 50, 60, 70, 71, 72, 80, 90, 100, 110, 111 and 120.
            if (entryId == 10)
                return new Entry60_10(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 11)
                return new Entry60_11(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 20)
                return new Entry60_20(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 21)
                return new Entry60_21(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 30)
                return new Entry60_30(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 31)
                return new Entry60_31(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 40)
                return new Entry60_40(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 50)
                return new Entry60_50(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 60)
                return new Entry60_60(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 80)
                return new Entry60_80(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 90)
                return new Entry60_90(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 100)
                return new Entry60_100(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 120)
                return new Entry60_120(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 110)
                return new Entry60_110(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 111)
                return new Entry60_111(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 70)
                return new Entry60_70(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 71)
                return new Entry60_71(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 72)
                return new Entry60_72(new BitReader(new EntryDataReader(inputStream)));
        } else if (moduleId == 85) {
            // Module 85 takes only 10 and 11.
            if (entryId == 10)
                return new Entry85_10(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 11)
                return new Entry85_11(new BitReader(new EntryDataReader(inputStream)));
        } else if (moduleId == 90) {
            // Module 90 takes the three pairs 10/11 through 30/31.
            if (entryId == 10)
                return new Entry90_10(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 11)
                return new Entry90_11(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 20)
                return new Entry90_20(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 21)
                return new Entry90_21(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 30)
                return new Entry90_30(new BitReader(new EntryDataReader(inputStream)));
            if (entryId == 31)
                return new Entry90_31(new BitReader(new EntryDataReader(inputStream)));
        }
        // Example: module 40 with entry 50, or any module other than 10, 20, 30, 40, 50, 60, 85
        // and 90, ends here with both codes.
        throw new UnsupportedEntryException(moduleId, entryId);
    }
}

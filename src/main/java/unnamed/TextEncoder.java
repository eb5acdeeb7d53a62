/*
 * Turns a message string into a string of codeword characters by running a mode state machine.
 * encode builds six step objects that share one EncodeState: the step for the current mode
 * consumes input, and when it sets a next mode the loop switches to that step and resets the step
 * state. chooseMode looks ahead character by character to estimate which of the six modes encodes
 * the upcoming text most cheaply, and findMinimumCost and sumCounts rank the rounded costs. Once
 * the input is used up, the output is padded to the capacity read after finish().
 */
package unnamed;

import java.util.Arrays;

public final class TextEncoder {

    /**
     * 统计从起始位置开始的连续数字个数。
     */
    public static int countDigits(CharSequence msg, int startPos) {
        int len = msg.length();
        int idx = startPos;
        if (idx < len) {
            char ch = msg.charAt(idx);
            // The loop stops at the first non-digit or at the end, and the inner bound check keeps
            // it from reading past the last char. For "a123b" from index 1 it advances to 4,
            // giving 3; a start at or past the end gives 0.
            while (isDigit(ch) && idx < len) {
                idx++;
                if (idx < len) {
                    ch = msg.charAt(idx);
                }
            }
        }
        return idx - startPos;
    }

    public static String encode(String msg, EncodeHints shape, EncodeParam param1, EncodeParam param2) {
        EncodeStep stepOne = new ModeStepOne();
        EncodeStep stepTwo = new ModeStepTwo();
        EncodeStep stepThree = new ModeStepThree();
        EncodeStep stepFour = new ModeStepFour();
        EncodeStep stepFive = new ModeStepFive();
        EncodeStep stepSix = new ModeStepSix();
        EncodeStep[] steps = {stepOne, stepTwo, stepThree, stepFour, stepFive, stepSix};
        EncodeState state = new EncodeState(msg);
        state.setHints(shape);
        state.setParams(param1, param2);

        // A message matching either prefix and suffix pair writes a single marker char, starts in
        // mode 2 and skips the first 7 input chars.
        if (msg.startsWith("") && msg.endsWith("")) {
            state.append((char) 236);
            state.setMode(2);
            state.offset += 7;
        } else if (msg.startsWith("") && msg.endsWith("")) {
            state.append((char) 237);
            state.setMode(2);
            state.offset += 7;
        }
        // Encoding starts with step 0, and the last mode used is kept for the decision after the
        // loop.
        int currentMode = 0;
        while (state.hasMore()) {
            steps[currentMode].process(state);
            if (state.getNextMode() >= 0) {
                currentMode = state.getNextMode();
                state.resetStep();
            }
        }
        int bytesNeededByModeStepOne = state.getCost();

        state.finish();

        // _size is the target length that the output is padded up to.
        int _size = state.getStats().getCount();
        // The 254 char is appended only when room remains and the final mode is 1, 2 or 3.
        if (bytesNeededByModeStepOne < _size
                && currentMode != 0
                && currentMode != 5
                && currentMode != 4) {
            state.append((char) 254);
        }
        // 不足容量时补齐填充字符
        StringBuilder segment = state.getBuilder();
        // The first pad is the raw 129, and each later one goes through shiftChar with its 1-based
        // output position. With 2 chars already held, the next pad is shiftChar(129, 3): (149·3) %
        // 253 = 194, and 129 + 194 + 1 = 324, which is above 254, so the result is 70.
        if (segment.length() < _size) {
            segment.append((char) 129);
        }
        while (segment.length() < _size) {
            segment.append(shiftChar((char) 129, 1 + segment.length()));
        }
        return state.getBuilder().toString();
    }

    /**
     * 决定从给定位置起哪种编码模式最有效。
     */
    public static int chooseMode(CharSequence msg, int startPosition, int currentMode) {
        // At the end of input, the current mode is kept.
        if (startPosition >= msg.length()) {
            return currentMode;
        }
        float[] modeCost;
        // Staying in the current mode is free. Leaving a non-zero mode costs 1 to reach mode 0 and
        // 2 to reach the others (2.25 for mode 5).
        if (currentMode == 0) {
            modeCost = new float[]{0f, 1f, 1f, 1f, 1f, 1.25f};
        } else {
            modeCost = new float[]{1f, 2f, 2f, 2f, 2f, 2.25f};
            modeCost[currentMode] = 0f;
        }

        char currentChar = ' ';
        int currentMsgLen = 0;
        do {
            int strPos = startPosition + currentMsgLen;
            // Input is exhausted, so the costs are rounded up. Mode 0 is picked if it ties for
            // cheapest, then the single cheapest of 5, 4, 2 or 3, and otherwise mode 1.
            if (strPos == msg.length()) {
                byte[] charCounts = new byte[6];
                int[] modes = new int[6];
                int minCost = findMinimumCost(modeCost, modes, Integer.MAX_VALUE, charCounts);
                int minimumCount = sumCounts(charCounts);
                if (modes[0] == minCost) {
                    return 0;
                }
                if (minimumCount == 1 && charCounts[5] > 0) {
                    return 5;
                }
                if (minimumCount == 1 && charCounts[4] > 0) {
                    return 4;
                }
                if (minimumCount == 1 && charCounts[2] > 0) {
                    return 2;
                }
                if (minimumCount == 1 && charCounts[3] > 0) {
                    return 3;
                }
                return 1;
            }
            currentChar = msg.charAt(strPos);
            currentMsgLen++;
            // Mode 0 packs two digits per unit at 0.5 each. Any other char first rounds the
            // running cost up to a whole unit, then adds 1, or 2 for chars 128–255. For "12a" from
            // 0 the costs run 0.5, 1.0, then ceil(1.0) + 1 = 2.
            if (isDigit(currentChar)) {
                modeCost[0] += 0.5f;
            } else if (isExtended(currentChar)) {
                modeCost[0] = (float) Math.ceil(modeCost[0]);
                modeCost[0] += 2.0f;
            } else {
                modeCost[0] = (float) Math.ceil(modeCost[0]);
                modeCost[0]++;
            }

            // Modes 1 to 3 cost 2/3 per char inside their own set, 4/3 outside it and 8/3 for
            // chars 128–255; mode 3 uses 10/3 and 13/3 instead.
            if (isUpperOrDigitOrSpace(currentChar)) {
                modeCost[1] += 2.0f / 3.0f;
            } else if (isExtended(currentChar)) {
                modeCost[1] += (8.0f / 3.0f);
            } else {
                modeCost[1] += 4.0f / 3.0f;
            }

            if (isLowerOrDigitOrSpace(currentChar)) {
                modeCost[2] += 2.0f / 3.0f;
            } else if (isExtended(currentChar)) {
                modeCost[2] += (8.0f / 3.0f);
            } else {
                modeCost[2] += 4.0f / 3.0f;
            }

            if (isUpperAlphanumeric(currentChar)) {
                modeCost[3] += 2.0f / 3.0f;
            } else if (isExtended(currentChar)) {
                modeCost[3] += (13.0f / 3.0f);
            } else {
                modeCost[3] += (10.0f / 3.0f);
            }

            // Mode 4 charges 3/4 only for codes 32–94, so lowercase letters fall into the 13/4
            // branch.
            if (isPrintableAscii(currentChar)) {
                modeCost[4] += 3.0f / 4.0f;
            } else if (isExtended(currentChar)) {
                modeCost[4] += (17.0f / 4.0f);
            } else {
                modeCost[4] += (13.0f / 4.0f);
            }

            // isNeverSpecial returns false for every char, so mode 5 grows by exactly 1 per char.
            if (isNeverSpecial(currentChar)) {
                modeCost[5] += 4f;
            } else {
                modeCost[5]++;
            }

            // Decisions start only after at least four chars of lookahead; until a test below
            // returns, the loop keeps reading and re-pricing.
            if (currentMsgLen >= 4) {
                int[] modes = new int[6];
                byte[] charCounts = new byte[6];
                findMinimumCost(modeCost, modes, Integer.MAX_VALUE, charCounts);
                int minimumCount = sumCounts(charCounts);

                if (modes[0] < modes[5]
                        && modes[0] < modes[1]
                        && modes[0] < modes[2]
                        && modes[0] < modes[3]
                        && modes[0] < modes[4]) {
                    return 0;
                }

                // Mode 5 wins when it is cheaper than mode 0, or when none of modes 1 to 4 shares
                // the minimum.
                if (modes[5] < modes[0]
                        || (charCounts[1] + charCounts[2] + charCounts[3] + charCounts[4]) == 0) {
                    return 5;
                }
                if (minimumCount == 1 && charCounts[4] > 0) {
                    return 4;
                }
                if (minimumCount == 1 && charCounts[2] > 0) {
                    return 2;
                }
                if (minimumCount == 1 && charCounts[3] > 0) {
                    return 3;
                }

                // Mode 1 must beat modes 0, 2, 4 and 5 by more than one whole unit. Against mode 3
                // it needs only to be strictly cheaper, and on a tie the text ahead decides.
                if (modes[1] + 1 < modes[0]
                        && modes[1] + 1 < modes[5]
                        && modes[1] + 1 < modes[4]
                        && modes[1] + 1 < modes[2]) {
                    if (modes[1] < modes[3]) {
                        return 1;
                    }
                    if (modes[1] == modes[3]) {
                        // Mode 3 is chosen if a '\r', '*' or '>' appears before any char outside
                        // isUpperAlphanumeric's set; otherwise mode 1.
                        for (int i = startPosition + currentMsgLen + 1; i < msg.length(); i++) {
                            char tch = msg.charAt(i);
                            if (isTerminator(tch)) {
                                return 3;
                            }
                            if (!isUpperAlphanumeric(tch)) {
                                break;
                            }
                        }
                        return 1;
                    }
                }
            }
        } while (true);
    }

    /**
     * Each cost is rounded up into minimumCostModes. A lower cost resets the tie counts, and each
     * mode equal to the running minimum is marked. For {0.5, 1.67, 1.67, 1.67, 1.75, 2} the
     * rounded costs are {1, 2, 2, 2, 2, 2}, the minimum is 1, and only count[0] is 1.
     */
    public static int findMinimumCost(float[] modeCost, int[] minimumCostModes, int minimumCost, byte[] minimumModeCounts) {
        Arrays.fill(minimumModeCounts, (byte) 0);
        for (int i = 0; i < 6; i++) {
            minimumCostModes[i] = (int) Math.ceil(modeCost[i]);
            int cost = minimumCostModes[i];
            if (minimumCost > cost) {
                minimumCost = cost;
                Arrays.fill(minimumModeCounts, (byte) 0);
            }
            if (minimumCost == cost) {
                minimumModeCounts[i]++;
            }
        }
        return minimumCost;
    }

    /**
     * Gives the number of modes tied at the minimum after findMinimumCost.
     */
    public static int sumCounts(byte[] charCounts) {
        int sum = 0;
        for (int i = 0; i < 6; i++) {
            sum += charCounts[i];
        }
        return sum;
    }

    public static boolean isTerminator(char ch) {
        return ch == '\r' || ch == '*' || ch == '>';
    }

    public static void throwInvalidChar(char ch) {
        // Pads the hex code to four digits, so 0xe9 becomes "00e9"; a char never needs more than
        // four, so the substring bound stays valid.
        String hexStr = Integer.toHexString((int) ch);
        hexStr = "0000".substring(0, 4 - hexStr.length()) + hexStr;
        throw new IllegalArgumentException("" + ch + "" + hexStr + "");
    }

    public static char shiftChar(char ch, int x) {
        // For ch up to 255 the result stays within 1–254: (149·x) % 253 lies in 0–252, and any sum
        // above 254 wraps down by 254.
        int shifted = ch + (149 * x) % 253 + 1;
        return (char) (shifted <= 254 ? shifted : shifted - 254);
    }

    public static boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    /**
     * Covers chars 128–255, which modes 0 to 4 price higher in chooseMode.
     */
    public static boolean isExtended(char ch) {
        return ch >= 128 && ch <= 255;
    }

    public static boolean isUpperOrDigitOrSpace(char ch) {
        return ch == ' ' || (ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z');
    }

    public static boolean isUpperAlphanumeric(char ch) {
        return isTerminator(ch) || ch == ' ' || (ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z');
    }

    public static boolean isLowerOrDigitOrSpace(char ch) {
        return ch == ' ' || (ch >= '0' && ch <= '9') || (ch >= 'a' && ch <= 'z');
    }

    public static boolean isNeverSpecial(char ch) {
        return false;
    }

    public static boolean isPrintableAscii(char ch) {
        return ch >= 32 && ch <= 94;
    }
}

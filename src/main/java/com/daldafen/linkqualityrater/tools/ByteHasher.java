/*
 * Computes a 32-bit hash of a byte array, returned in the low bits of a long. hash resets three
 * accumulators, adds the input 12 bytes at a time as three little-endian words from readWord, and
 * scrambles them with mix after each block. It then adds the array length and the 0 to 11 leftover
 * bytes and mixes once more. The accumulators are instance fields, so concurrent hash calls on one
 * instance overwrite each other's state.
 */
package com.daldafen.linkqualityrater.tools;

public final class ByteHasher
{
   /**
    * Every update masks with 0xffffffffl, so each long holds an unsigned 32-bit value from 0 to
    * 2^32-1.
    */
   private long stateA;
   private long stateB;
   private long stateC;

   /**
    * Takes the low seven bits and adds 128 when the sign bit is set, so byte -1 gives 127 + 128 =
    * 255.
    */
   private static long unsignedByte(final byte v) {
      long rv = v & 0x7f;
      if ((v & 0x80) != 0) {
         rv += 128;
      }
      return rv;
   }

   /**
    * Reads four bytes little-endian, so bytes 01 02 03 04 give 0x04030201; offset + 3 must be
    * inside the array.
    */
   private long readWord(final byte data[], final int offset) {
         final long a = unsignedByte(data[offset]);
         final long b = unsignedByte(data[offset + 1]);
         final long s1 = a + (b << 8L);
         final long c = unsignedByte(data[offset + 2]);
         final long s2 = s1 + (c << 16L);
         final long d = unsignedByte(data[offset + 3]);
         final long s3 = s2 + (d << 24L);
         return s3;
   }

   /**
    * Each step subtracts the other two accumulators from one of them and XORs in a shifted copy of
    * another. Right shifts act on masked non-negative values, and the outer mask drops bits that
    * left shifts push above bit 31.
    */
   private void mix() {
      stateA = (stateA - stateB) & 0xffffffffl;
      stateA = (stateA - stateC) & 0xffffffffl;
      stateA = (stateA ^ (stateC >> 13)) & 0xffffffffl;
      
      stateB = (stateB - stateC) & 0xffffffffl;
      stateB = (stateB - stateA) & 0xffffffffl;
      stateB = (stateB ^ ((stateA << 8)&0xffffffff)) & 0xffffffffl;
      
      stateC = (stateC - stateA) & 0xffffffffl;
      stateC = (stateC - stateB) & 0xffffffffl;
      stateC = (stateC ^ (stateB >> 13)) & 0xffffffffl;
      
      stateA = (stateA - stateB) & 0xffffffffl;
      stateA = (stateA - stateC) & 0xffffffffl;
      stateA = (stateA ^ (stateC >> 12)) & 0xffffffffl;
      
      stateB = (stateB - stateC) & 0xffffffffl;
      stateB = (stateB - stateA) & 0xffffffffl;
      stateB = (stateB ^ ((stateA << 16)&0xffffffff)) & 0xffffffffl;
      
      stateC = (stateC - stateA) & 0xffffffffl;
      stateC = (stateC - stateB) & 0xffffffffl;
      stateC = (stateC ^ (stateB >> 5)) & 0xffffffffl;
      
      stateA = (stateA - stateB) & 0xffffffffl;
      stateA = (stateA - stateC) & 0xffffffffl;
      stateA = (stateA ^ (stateC >> 3)) & 0xffffffffl;
      
      stateB = (stateB - stateC) & 0xffffffffl;
      stateB = (stateB - stateA) & 0xffffffffl;
      stateB = (stateB ^ ((stateA << 10)&0xffffffff)) & 0xffffffffl;
      
      stateC = (stateC - stateA) & 0xffffffffl;
      stateC = (stateC - stateB) & 0xffffffffl;
      stateC = (stateC ^ (stateB >> 15)) & 0xffffffffl;
   }

   /**
    * A null array throws NullPointerException. An empty array skips both the loop and the switch,
    * so only the starting values are mixed.
    */
   public final long hash(final byte data[]) {

      final int gr = 0x9e3779b9; /* the golden ratio; an arbitrary value */
      stateA = gr & 0xffffffffl;
      stateB = gr & 0xffffffffl;
      stateC = 0xe6359a60L;        /* variable initialization of internal state */
      int k = 0;
      int len = data.length;

      /* handle most of the key */
      while (len >= 12) {
         // For a 25-byte array this runs twice over bytes 0 to 23 and leaves k = 24 and len = 1
         // for the switch.
         stateA = (stateA + readWord(data, k)) & 0xffffffffl;
         stateB = (stateB + readWord(data, k + 4)) & 0xffffffffl;
         stateC = (stateC + readWord(data, k + 8)) & 0xffffffffl;
         mix();
         k += 12;
         len -= 12;
      }

      /* handle the last 11 bytes */
      stateC += data.length;
      // Entry at case len adds the leftover bytes from that point down to k: bytes k..k+3 go to
      // stateA, k+4..k+7 to stateB, and k+8..k+10 to stateC one byte up.
      switch(len)              /* all the case statements fall through */
      {
      case 11:
         stateC = (stateC + ((unsignedByte(data[k + 10])  << 24)&0xffffffff))&0xffffffffl;
      case 10:
         stateC = (stateC + ((unsignedByte(data[k + 9])  << 16)&0xffffffff))&0xffffffffl;
      case 9:
         stateC = (stateC + ((unsignedByte(data[k + 8])  << 8)&0xffffffff))&0xffffffffl;
         /* the first byte of c is reserved for the length */
      case 8:
         stateB = (stateB + ((unsignedByte(data[k + 7]) << 24)&0xffffffff))&0xffffffffl;
      case 7:
         stateB = (stateB + ((unsignedByte(data[k + 6]) << 16)&0xffffffff))&0xffffffffl;
      case 6:
         stateB = (stateB + ((unsignedByte(data[k + 5]) << 8)&0xffffffff))&0xffffffffl;
      case 5:
         stateB = (stateB + unsignedByte(data[k + 4]))&0xffffffffl;
      case 4:
         stateA = (stateA + ((unsignedByte(data[k + 3]) << 24)&0xffffffff))&0xffffffffl;
      case 3:
         stateA = (stateA + ((unsignedByte(data[k + 2]) << 16)&0xffffffff))&0xffffffffl;
      case 2:
         stateA = (stateA + ((unsignedByte(data[k + 1]) << 8)&0xffffffff))&0xffffffffl;
      case 1:
         stateA = (stateA + unsignedByte(data[k]))&0xffffffffl;
         break;
      default:
         break;
      }
      mix();

      /*-------------------------------------------- report the result */
      return stateC;
   }



}

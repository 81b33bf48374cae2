/*
 * Holds a table of small int positions and many int arrays, all as public static fields with no
 * methods, so callers read the numbers straight from the class. Each array is built once, when the
 * class is first initialized, and that one array object is shared by every reader. Nothing in the
 * class links a position field to a particular array. A position is only correct against the array
 * that counts it, and using it on a shorter array throws ArrayIndexOutOfBoundsException. Every
 * field can be reassigned at runtime, and the change is seen by all later readers.
 */
package app.res;

// Attribute indices and attribute resource id arrays.
public final class ResourceIds {
    /**
     * The int fields hold values from 0 to 73. They are static but not final, so they are not
     * compile-time constants. The compiler does not inline them into callers, any code may
     * reassign them, and they cannot serve as case labels in a switch. Each read goes through the
     * field, so a reassignment shows up in every later read of that field.
     */
    public static int   idA0 = 4;
    /**
     * idA1 at 26 opens a run that adds one per letter up to idL1 at 37. idM1 then sits at 39, so
     * 38 has no field in this run, and the run goes on to idO1 at 41.
     */
    public static int   idA1 = 26;
    /**
     * idA5, idA6 and many other fields share the value 0. Two fields comparing equal therefore
     * says nothing about whether they describe the same thing; each is only meaningful against the
     * array it counts into.
     */
    public static int   idA5 = 0;
    public static int   idA6 = 0;
    public static int   idA7 = 22;
    public static int   idA8 = 25;
    /**
     * From idA9 at 33 a run climbs by one per capital letter, with idB9 at 34, idC9 at 35 and so
     * on up to idZ9 at 58, with no gaps along the way.
     */
    public static int   idA9 = 33;
    public static int   idAa = 7;
    /**
     * idA0 at 4 and idB0 at 5 open a run that adds one per letter up to idR0 at 21. idS0 is 23, so
     * 22 is skipped here, and idW0 drops back to 3 rather than continuing.
     */
    public static int   idB0 = 5;
    public static int   idB1 = 27;
    public static int   idB4 = 0;
    public static int   idB5 = 1;
    public static int   idB7 = 23;
    public static int   idB8 = 26;
    public static int   idB9 = 34;
    public static int   idC0 = 6;
    public static int   idC1 = 28;
    public static int   idC4 = 1;
    public static int   idC5 = 2;
    public static int   idC7 = 24;
    public static int   idC9 = 35;
    public static int   idD0 = 7;
    public static int   idD1 = 29;
    public static int   idD3 = 0;
    public static int   idD4 = 2;
    public static int   idD5 = 3;
    public static int   idD8 = 0;
    public static int   idD9 = 36;
    public static int   idE0 = 8;
    public static int   idE1 = 30;
    public static int   idE3 = 1;
    public static int   idE4 = 3;
    public static int   idE5 = 4;
    public static int   idE6 = 0;
    public static int   idE8 = 1;
    public static int   idE9 = 37;
    public static int   idF0 = 9;
    public static int   idF1 = 31;
    public static int   idF4 = 4;
    public static int   idF6 = 1;
    public static int   idF7 = 0;
    public static int   idF8 = 2;
    public static int   idF9 = 38;
    /**
     * idG through idZ count from 0 to 19 in letter order, and ida0 to idg0 carry the count on from
     * 20 to 26. That puts idg0 at the same value as idA1 and idB8.
     */
    public static int   idG = 0;
    public static int   idG0 = 10;
    public static int   idG1 = 32;
    public static int   idG4 = 5;
    public static int   idG6 = 2;
    public static int   idG7 = 1;
    public static int   idG8 = 3;
    public static int   idG9 = 39;
    public static int   idH = 1;
    public static int   idH0 = 11;
    public static int   idH1 = 33;
    public static int   idH4 = 6;
    public static int   idH6 = 3;
    public static int   idH7 = 2;
    public static int   idH8 = 4;
    public static int   idH9 = 40;
    public static int   idI = 2;
    public static int   idI0 = 12;
    public static int   idI1 = 34;
    public static int   idI4 = 7;
    public static int   idI6 = 4;
    public static int   idI7 = 3;
    public static int   idI8 = 5;
    public static int   idI9 = 41;
    public static int   idJ = 3;
    public static int   idJ0 = 13;
    public static int   idJ1 = 35;
    public static int   idJ3 = 0;
    public static int   idJ4 = 8;
    public static int   idJ6 = 5;
    public static int   idJ7 = 4;
    public static int   idJ8 = 6;
    public static int   idJ9 = 42;
    public static int   idK = 4;
    public static int   idK0 = 14;
    public static int   idK1 = 36;
    public static int   idK3 = 1;
    public static int   idK4 = 9;
    public static int   idK6 = 6;
    public static int   idK7 = 5;
    public static int   idK8 = 7;
    public static int   idK9 = 43;
    public static int   idL = 5;
    public static int   idL0 = 15;
    public static int   idL1 = 37;
    public static int   idL3 = 2;
    public static int   idL6 = 7;
    public static int   idL7 = 6;
    public static int   idL8 = 8;
    public static int   idL9 = 44;
    public static int   idM = 6;
    public static int   idM0 = 16;
    public static int   idM1 = 39;
    public static int   idM3 = 3;
    public static int   idM4 = 0;
    public static int   idM6 = 8;
    public static int   idM7 = 7;
    public static int   idM8 = 9;
    public static int   idM9 = 45;
    public static int   idN = 7;
    public static int   idN0 = 17;
    public static int   idN1 = 40;
    public static int   idN2 = 0;
    public static int   idN3 = 4;
    public static int   idN4 = 1;
    public static int   idN6 = 9;
    public static int   idN7 = 8;
    public static int   idN8 = 10;
    public static int   idN9 = 46;
    public static int   idO = 8;
    public static int   idO0 = 18;
    public static int   idO1 = 41;
    public static int   idO2 = 1;
    public static int   idO3 = 5;
    public static int   idO4 = 2;
    public static int   idO7 = 9;
    public static int   idO8 = 12;
    public static int   idO9 = 47;
    public static int   idP = 9;
    public static int   idP0 = 19;
    public static int   idP3 = 6;
    public static int   idP4 = 3;
    public static int   idP5 = 0;
    public static int   idP6 = 0;
    public static int   idP8 = 14;
    public static int   idP9 = 48;
    public static int   idQ = 10;
    public static int   idQ0 = 20;
    public static int   idQ2 = 0;
    public static int   idQ4 = 4;
    public static int   idQ5 = 1;
    public static int   idQ6 = 1;
    public static int   idQ9 = 49;
    public static int   idR = 11;
    public static int   idR0 = 21;
    public static int   idR2 = 1;
    public static int   idR3 = 0;
    public static int   idR4 = 5;
    public static int   idR5 = 2;
    public static int   idR6 = 2;
    public static int   idR8 = 0;
    public static int   idR9 = 50;
    public static int   idS = 12;
    public static int   idS0 = 23;
    public static int   idS1 = 0;
    public static int   idS2 = 2;
    public static int   idS3 = 1;
    public static int   idS4 = 6;
    public static int   idS5 = 3;
    public static int   idS6 = 3;
    public static int   idS9 = 51;
    public static int   idT = 13;
    public static int   idT1 = 1;
    public static int   idT2 = 3;
    public static int   idT3 = 2;
    public static int   idT4 = 7;
    public static int   idT5 = 4;
    public static int   idT6 = 4;
    public static int   idT8 = 0;
    public static int   idT9 = 52;
    public static int   idU = 14;
    public static int   idU2 = 4;
    public static int   idU3 = 3;
    public static int   idU4 = 11;
    public static int   idU6 = 5;
    public static int   idU8 = 1;
    public static int   idU9 = 53;
    public static int   idV = 15;
    public static int   idV1 = 0;
    public static int   idV2 = 5;
    public static int   idV3 = 4;
    public static int   idV4 = 12;
    public static int   idV5 = 0;
    public static int   idV6 = 6;
    public static int   idV8 = 2;
    public static int   idV9 = 54;
    public static int   idW = 16;
    public static int   idW0 = 3;
    public static int   idW1 = 1;
    public static int   idW2 = 6;
    public static int   idW3 = 5;
    public static int   idW5 = 1;
    public static int   idW6 = 9;
    public static int   idW8 = 3;
    public static int   idW9 = 55;
    public static int   idX = 17;
    public static int   idX1 = 2;
    public static int   idX2 = 7;
    public static int   idX3 = 6;
    public static int   idX4 = 0;
    public static int   idX5 = 2;
    public static int   idX6 = 10;
    public static int   idX7 = 0;
    public static int   idX8 = 4;
    public static int   idX9 = 56;
    public static int   idY = 18;
    public static int   idY0 = 0;
    public static int   idY2 = 8;
    public static int   idY3 = 7;
    public static int   idY4 = 1;
    public static int   idY5 = 3;
    public static int   idY7 = 1;
    public static int   idY8 = 5;
    public static int   idY9 = 57;
    public static int   idZ = 19;
    public static int   idZ1 = 0;
    public static int   idZ2 = 9;
    public static int   idZ3 = 8;
    public static int   idZ4 = 2;
    public static int   idZ5 = 4;
    public static int   idZ6 = 2;
    public static int   idZ7 = 2;
    public static int   idZ8 = 6;
    public static int   idZ9 = 58;
    public static int   ida0 = 20;
    public static int   ida2 = 1;
    public static int   ida3 = 10;
    public static int   ida4 = 9;
    public static int   ida5 = 3;
    public static int   ida6 = 5;
    public static int   ida7 = 3;
    public static int   ida9 = 7;
    /**
     * idaa continues the run that idA9 started, at 59, followed by idba at 60 and idca at 61. The
     * next field in the run, idda, is 64, and no int field in the class holds 62 or 63.
     */
    public static int   idaa = 59;
    public static int   idb0 = 21;
    public static int   idb1 = 0;
    public static int   idb2 = 2;
    public static int   idb3 = 11;
    public static int   idb4 = 10;
    public static int   idb5 = 4;
    public static int   idb6 = 6;
    public static int   idb7 = 4;
    public static int   idb8 = 0;
    public static int   idb9 = 8;
    public static int   idba = 60;
    public static int   idc0 = 22;
    public static int   idc1 = 1;
    public static int   idc2 = 3;
    public static int   idc3 = 12;
    public static int   idc4 = 11;
    public static int   idc5 = 6;
    public static int   idc6 = 7;
    public static int   idc7 = 5;
    public static int   idc8 = 1;
    public static int   idc9 = 9;
    public static int   idca = 61;
    public static int   idd0 = 23;
    public static int   idd1 = 3;
    public static int   idd2 = 4;
    public static int   idd3 = 15;
    public static int   idd4 = 12;
    public static int   idd5 = 7;
    public static int   idd6 = 8;
    public static int   idd7 = 6;
    public static int   idd8 = 2;
    public static int   idd9 = 10;
    public static int   idda = 64;
    public static int   ide0 = 24;
    public static int   ide1 = 4;
    public static int   ide2 = 5;
    public static int   ide3 = 16;
    public static int   ide4 = 13;
    public static int   ide5 = 8;
    public static int   ide6 = 9;
    public static int   ide8 = 3;
    public static int   ide9 = 11;
    public static int   idea = 65;
    public static int   idf0 = 25;
    public static int   idf1 = 5;
    public static int   idf2 = 6;
    public static int   idf4 = 14;
    public static int   idf5 = 9;
    public static int   idf6 = 10;
    public static int   idf7 = 0;
    public static int   idf8 = 4;
    public static int   idf9 = 12;
    public static int   idfa = 66;
    public static int   idg0 = 26;
    public static int   idg1 = 6;
    public static int   idg2 = 7;
    public static int   idg3 = 0;
    public static int   idg4 = 15;
    public static int   idg5 = 10;
    public static int   idg6 = 11;
    public static int   idg7 = 2;
    public static int   idg8 = 5;
    public static int   idg9 = 13;
    public static int   idga = 67;
    public static int   idh1 = 7;
    public static int   idh2 = 8;
    public static int   idh4 = 16;
    public static int   idh6 = 12;
    public static int   idh7 = 3;
    public static int   idh8 = 6;
    public static int   idh9 = 14;
    public static int   idha = 68;
    public static int   idi0 = 1;
    public static int   idi1 = 8;
    public static int   idi2 = 9;
    public static int   idi4 = 19;
    public static int   idi6 = 13;
    public static int   idi7 = 4;
    public static int   idi8 = 7;
    public static int   idi9 = 15;
    public static int   idia = 69;
    public static int   idj0 = 2;
    public static int   idj1 = 9;
    public static int   idj2 = 10;
    public static int   idj4 = 20;
    public static int   idj6 = 14;
    public static int   idj7 = 5;
    public static int   idj8 = 8;
    public static int   idj9 = 16;
    public static int   idja = 70;
    public static int   idk0 = 3;
    public static int   idk1 = 10;
    public static int   idk2 = 11;
    public static int   idk4 = 21;
    public static int   idk5 = 0;
    public static int   idk6 = 15;
    public static int   idk7 = 6;
    public static int   idk8 = 9;
    public static int   idk9 = 17;
    public static int   idka = 71;
    /**
     * idl through idt count 0 to 8 in letter order. idw, idx and idy then restart at 0, 1 and 2,
     * so these single-letter names do not form one sequence.
     */
    public static int   idl = 0;
    public static int   idl0 = 4;
    public static int   idl1 = 11;
    public static int   idl2 = 12;
    public static int   idl3 = 0;
    public static int   idl5 = 1;
    public static int   idl7 = 7;
    public static int   idl8 = 10;
    public static int   idl9 = 18;
    public static int   idla = 72;
    public static int   idm = 1;
    public static int   idm0 = 5;
    public static int   idm1 = 12;
    public static int   idm2 = 13;
    public static int   idm3 = 1;
    public static int   idm4 = 0;
    public static int   idm7 = 8;
    public static int   idm8 = 11;
    public static int   idm9 = 19;
    /**
     * idma is 73, the largest value held by any int field. An array used with it needs at least 74
     * entries, and every one-entry or two-entry array below would throw on it.
     */
    public static int   idma = 73;
    public static int   idn = 2;
    public static int   idn0 = 6;
    public static int   idn1 = 13;
    public static int   idn2 = 14;
    public static int   idn3 = 2;
    public static int   idn4 = 1;
    public static int   idn5 = 0;
    public static int   idn7 = 9;
    public static int   idn8 = 12;
    public static int   idn9 = 20;
    public static int   ido = 3;
    public static int   ido0 = 7;
    public static int   ido1 = 14;
    public static int   ido2 = 15;
    public static int   ido4 = 2;
    public static int   ido5 = 1;
    public static int   ido7 = 10;
    public static int   ido8 = 13;
    public static int   ido9 = 21;
    /**
     * idoa, idpa and idqa count 0, 1 and 2, and idta through idza count 0 to 6 again. Because of
     * this restart, the trailing letter of a name does not by itself fix a position.
     */
    public static int   idoa = 0;
    public static int   idp = 4;
    public static int   idp0 = 8;
    public static int   idp1 = 15;
    public static int   idp2 = 16;
    public static int   idp4 = 3;
    public static int   idp7 = 11;
    public static int   idp8 = 14;
    public static int   idp9 = 22;
    public static int   idpa = 1;
    public static int   idq  = 5;
    public static int   idq1 = 16;
    public static int   idq2 = 17;
    public static int   idq7 = 12;
    public static int   idq8 = 15;
    public static int   idq9 = 23;
    public static int   idqa = 2;
    public static int   idr  = 6;
    public static int   idr1 = 17;
    public static int   idr2 = 18;
    public static int   idr4 = 1;
    public static int   idr5 = 0;
    public static int   idr7 = 13;
    public static int   idr8 = 16;
    public static int   idr9 = 24;
    public static int   ids  = 7;
    public static int   ids0 = 0;
    public static int   ids1 = 18;
    public static int   ids2 = 19;
    public static int   ids4 = 2;
    public static int   ids5 = 1;
    public static int   ids7 = 14;
    public static int   ids8 = 17;
    public static int   ids9 = 25;
    public static int   idt  = 8;
    public static int   idt0 = 1;
    public static int   idt1 = 19;
    public static int   idt2 = 20;
    public static int   idt4 = 3;
    public static int   idt5 = 2;
    public static int   idt6 = 0;
    public static int   idt7 = 15;
    public static int   idt8 = 18;
    public static int   idt9 = 26;
    public static int   idta = 0;
    public static int   idu0 = 2;
    public static int   idu1 = 20;
    public static int   idu2 = 21;
    public static int   idu4 = 4;
    public static int   idu7 = 16;
    public static int   idu8 = 19;
    public static int   idu9 = 27;
    public static int   idua = 1;
    public static int   idv1 = 21;
    public static int   idv2 = 22;
    public static int   idv4 = 5;
    public static int   idv5 = 0;
    public static int   idv7 = 17;
    public static int   idv8 = 20;
    public static int   idv9 = 28;
    public static int   idva = 2;
    public static int   idw  = 0;
    public static int   idw0 = 0;
    public static int   idw1 = 22;
    public static int   idw2 = 23;
    public static int   idw4 = 7;
    public static int   idw5 = 1;
    public static int   idw7 = 18;
    public static int   idw8 = 21;
    public static int   idw9 = 29;
    public static int   idwa = 3;
    public static int   idx  = 1;
    public static int   idx0 = 1;
    public static int   idx1 = 23;
    public static int   idx4 = 8;
    public static int   idx5 = 2;
    public static int   idx6 = 0;
    public static int   idx7 = 19;
    public static int   idx8 = 22;
    public static int   idx9 = 30;
    public static int   idxa = 4;
    public static int   idy  = 2;
    public static int   idy0 = 2;
    public static int   idy1 = 24;
    public static int   idy2 = 0;
    public static int   idy4 = 9;
    public static int   idy7 = 20;
    public static int   idy8 = 23;
    public static int   idy9 = 31;
    public static int   idya = 5;
    public static int   idz0 = 3;
    public static int   idz1 = 25;
    public static int   idz2 = 1;
    public static int   idz4 = 10;
    public static int   idz7 = 21;
    public static int   idz8 = 24;
    public static int   idz9 = 32;
    /**
     * idza, at 6, is the last int field and closes the run begun at idta. The array fields follow.
     */
    public static int   idza = 6;

    /**
     * Each array field is public, static and not final. The reference can be replaced, and because
     * Java arrays cannot be made read-only, any caller can overwrite an element for every other
     * reader. idsa holds 29 entries, so its valid positions run from 0 to 28; idA9 at 33 would
     * overrun it.
     */
    public static int[] idsa =
    {
        2130968670, 2130968677, 2130968678, 2130968933, 2130968934,
        2130968935, 2130968936, 2130968937, 2130968938, 2130968983, 2130969021,
        2130969022, 2130969058, 2130969191, 2130969199, 2130969207, 2130969208,
        2130969213, 2130969232, 2130969259, 2130969406, 2130969549, 2130969619,
        2130969627, 2130969628, 2130969825, 2130969829, 2130969967, 2130969982
    };
    /**
     * idsb has one entry, so 0 is its only valid position. Using it with idA0 at 4, for example,
     * throws ArrayIndexOutOfBoundsException. Its single value also opens idsH2, idsB3 and idsm6.
     */
    public static int[] idsb =
    {
        16842931
    };
    /**
     * idsc holds one value, the same one found at position 0 of idsV0. It is a separate array from
     * idsV0, so writing to one leaves the other unchanged.
     */
    public static int[] idsc =
    {
        16843071
    };
    /**
     * idsd is an empty array, not null. Its length is 0, a loop over it runs zero times, and any
     * indexed read throws ArrayIndexOutOfBoundsException, even at position 0.
     */
    public static int[] idsd =
    {
    };
    /**
     * idse holds six entries. Its first two equal idsa's first two, so positions 0 and 1 agree
     * between the two arrays. The value at position 3 here, however, sits at position 13 in idsa,
     * so a position taken from one array cannot be reused on the other.
     */
    public static int[] idse =
    {
        2130968670, 2130968677, 2130968847, 2130969191, 2130969829, 2130969982
    };
    /**
     * idsf has two entries, so only positions 0 and 1 are valid; any of the many int fields above
     * 1 would overrun it.
     */
    public static int[] idsf =
    {
        2130969088, 2130969239
    };
    /**
     * idsg holds eight entries, at positions 0 to 7, so int fields up to 7, such as idD0 or idAa,
     * fit while idE0 at 8 would not.
     */
    public static int[] idsg =
    {
        16842994, 2130968748, 2130968751, 2130969394, 2130969395, 2130969544,
        2130969745, 2130969767
    };
    /**
     * idsh lists the same six values, in the same order, as idsR7, yet the two are distinct array
     * objects. Comparing them with == gives false, java.util.Arrays.equals gives true, and writing
     * an element of one does not change the other.
     */
    public static int[] idsh =
    {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * idsi has two entries. The value at its position 1 is the only entry of idsS7 and the first
     * entry of idsj, so the same value does not mean the same position.
     */
    public static int[] idsi =
    {
        16842960, 16843161
    };
    public static int[] idsj =
    {
        16843161, 16843849, 16843850, 16843851
    };
    /**
     * idsk holds nine entries, at positions 0 to 8. The value at its position 3 is the one idsa
     * keeps at position 12 and idsK2 keeps as its only entry.
     */
    public static int[] idsk =
    {
        16842964, 16843919, 16844096, 2130969058, 2130969089,
        2130969383, 2130969384, 2130969385, 2130969814
    };
    public static int[] idsu =
    {
        2130969805, 2130969806, 2130969810, 2130969811
    };
    public static int[] idsv =
    {
        2130969374, 2130969375, 2130969376
    };
    /**
     * idsz is a second empty array. It is a different object from idsd but equal to it under
     * java.util.Arrays.equals; both have length 0 and reject every index.
     */
    public static int[] idsz =
    {
    };
    public static int[] idsA =
    {
        16843033, 2130969791, 2130969964, 2130969965
    };
    public static int[] idsB =
    {
        16843074, 2130969957, 2130969958, 2130969959
    };
    /**
     * idsC holds seven entries, at positions 0 to 6. After its first value the entries climb by
     * one through four steps, then jump, so a position cannot be computed from a value here
     * either.
     */
    public static int[] idsC =
    {
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * idsD holds 22 entries, so positions 0 to 21 are valid, and any field in the 33-to-73 run,
     * such as idW9 at 55, would overrun it. Its first value also opens idsa1, idsu5, idsB6, idsC6,
     * idsna and idssa.
     */
    public static int[] idsD =
    {
        16842804, 2130968662, 2130968663, 2130968664,
        2130968665, 2130968666, 2130969038, 2130969039, 2130969040,
        2130969041, 2130969043, 2130969044, 2130969045, 2130969046,
        2130969063, 2130969128, 2130969167, 2130969176, 2130969289,
        2130969387, 2130969874, 2130969929
    };
    /**
     * idsE holds more than a hundred entries, so every int field value up to idma's 73 is a valid
     * position in it. From position 2 on, the entries mostly climb by one but skip values in
     * places, so a position cannot be found by subtracting the first value.
     */
    public static int[] idsE =
    {
        16842839, 16842926, 2130968579, 2130968580, 2130968581,
        2130968582, 2130968583, 2130968584, 2130968585, 2130968586,
        2130968587, 2130968588, 2130968589, 2130968590, 2130968591,
        2130968593, 2130968594, 2130968595, 2130968596, 2130968597,
        2130968598, 2130968599, 2130968600, 2130968601, 2130968602,
        2130968603, 2130968604, 2130968605, 2130968606, 2130968607,
        2130968608, 2130968609, 2130968610, 2130968611, 2130968617,
        2130968629, 2130968630, 2130968631, 2130968632, 2130968660,
        2130968720, 2130968740, 2130968741, 2130968742, 2130968743,
        2130968744, 2130968753, 2130968754, 2130968792, 2130968804,
        2130968860, 2130968861, 2130968862, 2130968865, 2130968866,
        2130968867, 2130968868, 2130968893, 2130968895, 2130968917,
        2130968949, 2130969018, 2130969019, 2130969020, 2130969027,
        2130969032, 2130969051, 2130969052, 2130969055, 2130969056,
        2130969057, 2130969207, 2130969226, 2130969390, 2130969391,
        2130969392, 2130969393, 2130969396, 2130969397, 2130969398,
        2130969399, 2130969400, 2130969401, 2130969402, 2130969403,
        2130969404, 2130969583, 2130969584, 2130969585, 2130969618,
        2130969620, 2130969635, 2130969639, 2130969640, 2130969641,
        2130969683, 2130969691, 2130969692, 2130969693, 2130969779,
        2130969780, 2130969838, 2130969897, 2130969899, 2130969900,
        2130969901, 2130969903, 2130969904, 2130969905, 2130969906,
        2130969917, 2130969918, 2130969987, 2130969988, 2130969990,
        2130969991, 2130970062, 2130970076, 2130970077, 2130970078,
        2130970079, 2130970080, 2130970081, 2130970082, 2130970083,
        2130970084, 2130970085
    };
    /**
     * idsF holds 27 entries, at positions 0 to 26. Inserting or removing an entry shifts the
     * position of everything after it, and any stored position past that point would then read a
     * different value.
     */
    public static int[] idsF =
    {
        2130968658, 2130968671, 2130968681, 2130968682, 2130968683, 2130968684,
        2130968685, 2130968687, 2130968688, 2130968689, 2130968690,
        2130968691, 2130968692, 2130968693, 2130968694, 2130968695,
        2130968696, 2130968697, 2130969209, 2130969210, 2130969288,
        2130969466, 2130969471, 2130969557, 2130969559, 2130970059, 2130970060
    };
    public static int[] idsh0 =
    {
        16843065, 2130969196, 2130969234, 2130969485, 2130969734,
        2130969736, 2130970001, 2130970004, 2130970009
    };
    /**
     * idsq0 holds 17 entries. Its position 2 holds the value that idsa has at 12 and idsk has at
     * 3, another case of one value at three different positions.
     */
    public static int[] idsq0 =
    {
        2130968624, 2130968679, 2130969058, 2130969107, 2130969108,
        2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969200,
        2130969480, 2130969548, 2130969575, 2130969577, 2130969578, 2130969654
    };
    /**
     * idsr0 holds five entries. Its last two are the same pair that makes up idsm5, here at
     * positions 3 and 4 rather than 0 and 1.
     */
    public static int[] idsr0 =
    {
        16843072, 2130968923, 2130969253, 2130969700, 2130969708
    };
    /**
     * idsv0 holds 24 entries. Its first five match the first five of idsY6 exactly, and the two
     * arrays part ways at position 5, so positions 0 to 4 read the same value from either array
     * and later ones do not.
     */
    public static int[] idsv0 =
    {
        16843039, 16843040, 16843840, 2130968679, 2130968706,
        2130968707, 2130968708, 2130968709, 2130968710, 2130968712, 2130968713,
        2130968714, 2130968715, 2130969183, 2130969413, 2130969414, 2130969415,
        2130969575, 2130969577, 2130969578, 2130969582, 2130969700, 2130969708, 2130969733
    };
    /**
     * idsT0 is a single-entry array, so 0 is its only valid position.
     */
    public static int[] idsT0 =
    {
        2130968638
    };
    public static int[] idsU0 =
    {
        2130969634, 2130969732
    };
    /**
     * idsV0 holds 13 entries. From position 8 its values overlap idsO6's but skip two that idsO6
     * has, so the value at idsV0 position 10 sits at idsO6 position 3.
     */
    public static int[] idsV0 =
    {
        16843071, 16843072, 2130968765, 2130968766, 2130968767, 2130968769,
        2130968770, 2130968771, 2130968939, 2130968940, 2130968942,
        2130968943, 2130968945
    };
    /**
     * idsX0 holds eleven values that step by exactly one, so here, unlike in idsa8 or idsD6, the
     * position equals the value minus the first value.
     */
    public static int[] idsX0 =
    {
        2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778,
        2130968779, 2130968780, 2130968781, 2130968782, 2130968783
    };
    /**
     * idsZ0 holds four entries, at positions 0 to 3.
     */
    public static int[] idsZ0 =
    {
        16843016, 2130968789, 2130968790, 2130968791
    };
    /**
     * idsa1 is a separate field from idsa despite the similar name. It holds 42 entries, at
     * positions 0 to 41, so idA9 at 33 fits but idL9 at 44 would overrun it.
     */
    public static int[] idsa1 =
    {
        16842804, 16842901, 16842904, 16842923, 16843039,
        16843087, 16843237, 2130968795, 2130968796, 2130968800,
        2130968801, 2130968805, 2130968806, 2130968807, 2130968809,
        2130968810, 2130968811, 2130968812, 2130968813, 2130968814,
        2130968815, 2130968820, 2130968821, 2130968822, 2130968824,
        2130968840, 2130968841, 2130968842, 2130968843, 2130968844,
        2130968845, 2130968846, 2130969075, 2130969197, 2130969214,
        2130969218, 2130969659, 2130969700, 2130969708, 2130969742,
        2130969919, 2130969934
    };
    /**
     * idsP1 holds seven entries. Its values at positions 4 and 6 reappear in idsl4 at positions 2
     * and 3.
     */
    public static int[] idsP1 =
    {
        2130968794, 2130968816, 2130968817, 2130968818, 2130969694,
        2130969768, 2130969769
    };
    public static int[] idsQ1 =
    {
        2130969235, 2130969237, 2130969238
    };
    public static int[] idsR1 =
    {
        2130968836, 2130968839
    };
    /**
     * idsU1 holds three entries. Its middle one is the only entry of idss6.
     */
    public static int[] idsU1 =
    {
        2130968837, 2130969444, 2130969695
    };
    /**
     * idsY1 holds 24 entries, at positions 0 to 23. Every field in the 33-to-73 run is too large
     * for it.
     */
    public static int[] idsY1 =
    {
        2130968851, 2130968852, 2130968853, 2130968947,
        2130969091, 2130969092, 2130969093, 2130969094, 2130969095,
        2130969096, 2130969097, 2130969098, 2130969106, 2130969178,
        2130969470, 2130969669, 2130969671, 2130969815, 2130969967,
        2130969969, 2130969970, 2130969977, 2130969981, 2130969986
    };
    public static int[] idsx2 =
    {
        2130969304, 2130969305
    };
    /**
     * idsA2 holds five entries. Its first value is also the first of idsr3 and the third of idsO5.
     */
    public static int[] idsA2 =
    {
        16843173, 16843551, 16844359, 2130968639, 2130969284
    };
    /**
     * idsB2 holds four entries, and its first two match idsW4's first two. Its third value, at
     * position 2, sits at position 5 in idsW4 and at position 0 in idsj5.
     */
    public static int[] idsB2 =
    {
        16843015, 2130968745, 2130968755, 2130968756
    };
    /**
     * idsC2 holds well over a hundred entries, and it opens with the same value as idsD2, idsF2
     * and idsz3. idsC2 and idsF2 agree at every position from 0 to 12 and part ways at 13. Values
     * they share after that point can therefore sit at different positions in each.
     */
    public static int[] idsC2 =
    {
        16842948, 16842960, 16842972, 16842996, 16842997,
        16842999, 16843000, 16843001, 16843002, 16843039, 16843040,
        16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
        16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
        16843701, 16843702, 16843770, 16843840, 2130968644, 2130968647,
        2130968701, 2130968702, 2130968703, 2130968788, 2130968928, 2130968929,
        2130969037, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151,
        2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157,
        2130969158, 2130969159, 2130969161, 2130969162, 2130969163, 2130969164,
        2130969165, 2130969186, 2130969306, 2130969307, 2130969308, 2130969309,
        2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315,
        2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321,
        2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
        2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333,
        2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339,
        2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345,
        2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351,
        2130969353, 2130969354, 2130969358, 2130969359, 2130969360, 2130969361,
        2130969362, 2130969363, 2130969364, 2130969367, 2130969378, 2130969538,
        2130969539, 2130969593, 2130969601, 2130969611, 2130969629, 2130969630,
        2130969631, 2130970012, 2130970016, 2130970018, 2130970067
    };
    /**
     * idsD2 departs from idsC2 at position 1, because it lists five values there that idsC2 lacks.
     * The value that idsC2 holds at position 2 is at position 6 here, and the long stretch the two
     * share later is offset in the same way.
     */
    public static int[] idsD2 =
    {
        16842948, 16842965, 16842966, 16842967, 16842968,
        16842969, 16842972, 16842996, 16842997, 16842998, 16842999,
        16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
        16843072, 16843699, 16843700, 16843701, 16843702, 16843840,
        16844091, 16844092, 2130968701, 2130968702, 2130968703, 2130968788,
        2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968925,
        2130968928, 2130968929, 2130969147, 2130969148, 2130969149, 2130969150,
        2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156,
        2130969157, 2130969158, 2130969159, 2130969161, 2130969162, 2130969163,
        2130969164, 2130969165, 2130969186, 2130969297, 2130969306, 2130969307,
        2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313,
        2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319,
        2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325,
        2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331,
        2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337,
        2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343,
        2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349,
        2130969350, 2130969351, 2130969353, 2130969354, 2130969358, 2130969359,
        2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969367,
        2130969372, 2130969378
    };
    /**
     * idsE2 holds two entries, at positions 0 and 1.
     */
    public static int[] idsE2 =
    {
        2130968931, 2130969606
    };
    /**
     * idsF2 matches idsC2 at positions 0 to 12, then has two values at 13 and 14 that idsC2 lacks.
     * Every value the two share from there on sits at a different position in each.
     */
    public static int[] idsF2 =
    {
        16842948, 16842960, 16842972, 16842996, 16842997,
        16842999, 16843000, 16843001, 16843002, 16843039, 16843040,
        16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
        16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
        16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
        2130968644, 2130968647, 2130968701, 2130968702, 2130968703, 2130968788,
        2130968924, 2130968928, 2130968929, 2130969016, 2130969037, 2130969147,
        2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153,
        2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159,
        2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969186,
        2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311,
        2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317,
        2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323,
        2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330,
        2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336,
        2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342,
        2130969343, 2130969344, 2130969345, 2130969346, 2130969348, 2130969349,
        2130969350, 2130969351, 2130969353, 2130969354, 2130969358, 2130969359,
        2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969367,
        2130969378, 2130969538, 2130969539, 2130969593, 2130969601, 2130969611,
        2130969631, 2130970016, 2130970018
    };
    public static int[] idsG2 =
    {
        2130969283, 2130969813
    };
    /**
     * idsH2 holds seven entries and starts with the single value of idsb.
     */
    public static int[] idsH2 =
    {
        16842931, 2130969301, 2130969302, 2130969303, 2130969352, 2130969365, 2130969366
    };
    /**
     * idsI2 holds eleven entries. Between its first and last values, the entries climb mostly by
     * one, with one skip before position 7.
     */
    public static int[] idsI2 =
    {
        2130968657, 2130968977, 2130968978, 2130968979,
        2130968980, 2130968981, 2130968982, 2130968984, 2130968985,
        2130968986, 2130969482
    };
    /**
     * idsJ2 holds eight entries, at positions 0 to 7.
     */
    public static int[] idsJ2 =
    {
        2130968655, 2130968656, 2130968698, 2130968859, 2130969042,
        2130969182, 2130969778, 2130969940
    };
    /**
     * idsK2's only entry is the value that idsa keeps at position 12, idsk at 3 and idsL2 at 1.
     */
    public static int[] idsK2 =
    {
        2130969058
    };
    public static int[] idsL2 =
    {
        2130968850, 2130969058, 2130969099, 2130969100, 2130969197, 2130969742, 2130969756
    };
    /**
     * idsM2 holds two entries. Its first is also the sole entry of idsf3.
     */
    public static int[] idsM2 =
    {
        2130968704, 2130968705
    };
    /**
     * idsP2 holds 17 entries, at positions 0 to 16. Its first value is also the first of idsl4,
     * idsF5, idse7 and idsS8.
     */
    public static int[] idsP2 =
    {
        16842766, 2130968679, 2130968680, 2130968719, 2130969058, 2130969075, 2130969114,
        2130969115, 2130969197, 2130969212, 2130969468, 2130969625, 2130969659, 2130969700,
        2130969708, 2130969742, 2130970048
    };
    public static int[] idsf3 =
    {
        2130968704
    };
    public static int[] idsh3 =
    {
        2130969270, 2130969388
    };
    /**
     * idsi3 holds seven values that each step by one, so its positions run 0 to 6 in value order.
     */
    public static int[] idsi3 =
    {
        2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174
    };
    /**
     * idsj3 holds ten entries, at positions 0 to 9.
     */
    public static int[] idsj3 =
    {
        16844082, 16844083, 16844095, 16844143, 16844144,
        2130969166, 2130969175, 2130969176, 2130969177, 2130970029
    };
    public static int[] idsk3 =
    {
        16843017, 16843264, 2130969180
    };
    /**
     * idsp3 is idso3 without its middle entry. The value at idso3 position 2 is therefore at idsp3
     * position 1.
     */
    public static int[] idso3 =
    {
        16842755, 16842960, 16842961
    };
    public static int[] idsp3 =
    {
        16842755, 16842961
    };
    /**
     * idsq3 holds twelve entries, at positions 0 to 11.
     */
    public static int[] idsq3 =
    {
        16843165, 16843166, 16843169, 16843170, 16843171,
        16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
    };
    public static int[] idsr3 =
    {
        16843173, 16844052
    };
    public static int[] idss3 =
    {
        2130968641, 2130968716, 2130968738, 2130968948, 2130968972,
        2130969227, 2130969228, 2130969229, 2130969230, 2130969573, 2130969661,
        2130969662, 2130969664, 2130970069
    };
    public static int[] idst3 =
    {
        2130969413, 2130969414, 2130969415, 2130969575, 2130969577,
        2130969578, 2130969580, 2130969582
    };
    /**
     * idsu3 holds 19 entries, at positions 0 to 18.
     */
    public static int[] idsu3 =
    {
        16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
        16843558, 16843559, 16843560, 16843770, 16843840, 2130968976, 2130969181, 2130969538,
        2130969540, 2130970012, 2130970016, 2130970018
    };
    /**
     * idsv3 and idsx3 both hold 21 entries and agree at positions 0 to 15. At 16, idsv3 has a
     * value that idsx3 only reaches at 17, so from there on each shared value is one position
     * apart between them.
     */
    public static int[] idsv3 =
    {
        16843551, 16843554, 16843555, 16843556, 16843557,
        16843558, 16843559, 16843560, 16843770, 16843840, 2130968976, 2130969181,
        2130969538, 2130969540, 2130970016, 2130970018, 2130970071, 2130970072, 2130970073,
        2130970074, 2130970075
    };
    public static int[] idsw3 =
    {
        2130968976, 2130969037, 2130969181, 2130969281,
        2130969540, 2130969593, 2130969596, 2130969597, 2130969598, 2130969599,
        2130969770, 2130970016
    };
    /**
     * idsx3 keeps at position 16 a value absent from idsv3 and drops idsv3's last value. The two
     * arrays therefore have the same length but are not interchangeable past position 15.
     */
    public static int[] idsx3 =
    {
        16843551, 16843554, 16843555, 16843556, 16843557,
        16843558, 16843559, 16843560, 16843770, 16843840, 2130968976, 2130969181,
        2130969538, 2130969540, 2130970016, 2130970018, 2130970070, 2130970071, 2130970072,
        2130970073, 2130970074
    };
    /**
     * idsy3 holds 13 entries, at positions 0 to 12.
     */
    public static int[] idsy3 =
    {
        2130969181, 2130969540, 2130969541, 2130969542, 2130969560, 2130969562,
        2130969563, 2130970020, 2130970021, 2130970022, 2130970064, 2130970065, 2130970066
    };
    public static int[] idsz3 =
    {
        16842948, 16842996, 16842997, 16842999, 16843000,
        16843001, 16843002, 16843701, 16843702, 2130968701, 2130968702,
        2130968703, 2130968788, 2130968928, 2130968929, 2130969186, 2130969306,
        2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312,
        2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318,
        2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
        2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330,
        2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336,
        2130969337, 2130969338, 2130969339, 2130969341, 2130969342, 2130969343,
        2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349,
        2130969350, 2130969351, 2130969353, 2130969354, 2130969358, 2130969359,
        2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969367,
        2130969378, 2130969467, 2130969475, 2130969484, 2130969488
    };
    /**
     * idsA3 holds nine entries, at positions 0 to 8.
     */
    public static int[] idsA3 =
    {
        16842927, 16842948, 16843046, 16843047, 16843048,
        2130969022, 2130969030, 2130969478, 2130969740
    };
    /**
     * idsB3 holds four entries and, like idsH2, starts with idsb's only value.
     */
    public static int[] idsB3 =
    {
        16842931, 16842996, 16842997, 16843137
    };
    public static int[] idsC3 =
    {
        2130969231, 2130969236
    };
    public static int[] idsF3 =
    {
        16843436, 16843437
    };
    public static int[] idsG3 =
    {
        2130968672, 2130968673, 2130968674, 2130968675, 2130968679
    };
    /**
     * idsH3 holds six values that step by one, at positions 0 to 5.
     */
    public static int[] idsH3 =
    {
        2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421
    };
    public static int[] idsI3 =
    {
        16843296, 16843916, 2130969050, 2130969763, 2130969764, 2130969765, 2130969766
    };
    /**
     * idsQ3 holds 22 entries. Its positions 1 to 4 carry the same four values as idsA4's positions
     * 0 to 3, shifted by one.
     */
    public static int[] idsQ3 =
    {
        16842964, 16843191, 16843192, 16843193, 16843194,
        16843237, 2130968679, 2130968680, 2130968958, 2130969058, 2130969213,
        2130969215, 2130969216, 2130969217, 2130969219, 2130969220, 2130969659,
        2130969700, 2130969708, 2130969816, 2130969817, 2130969984
    };
    /**
     * idsl4 holds four entries, and its last two come from idsP1.
     */
    public static int[] idsl4 =
    {
        16842766, 2130968793, 2130969694, 2130969769
    };
    /**
     * idsq4 holds eleven entries, at positions 0 to 10.
     */
    public static int[] idsq4 =
    {
        16843277, 2130968679, 2130969000, 2130969001,
        2130969002, 2130969003, 2130969554, 2130969637, 2130970086,
        2130970087, 2130970088
    };
    /**
     * idsA4 holds ten entries. Since its first four values are idsQ3's positions 1 to 4, a
     * position read against one of the two arrays is off by one against the other.
     */
    public static int[] idsA4 =
    {
        16843191, 16843192, 16843193, 16843194, 2130969251, 2130969263,
        2130969264, 2130969271, 2130969272, 2130969277
    };
    /**
     * idsL4 holds 13 entries, at positions 0 to 12.
     */
    public static int[] idsL4 =
    {
        16843237, 2130968768, 2130968795, 2130968797, 2130968798, 2130968799,
        2130968800, 2130969659, 2130969700, 2130969708, 2130969807, 2130969816, 2130969817
    };
    /**
     * idsW4 holds eleven entries. Its last value is also idsV7's only entry and idsj5's second.
     */
    public static int[] idsW4 =
    {
        16843015, 2130968745, 2130968747, 2130968749,
        2130968750, 2130968755, 2130968787, 2130968802, 2130969077,
        2130969084, 2130970050
    };
    public static int[] idsh5 =
    {
        2130969808, 2130969809
    };
    public static int[] idsi5 =
    {
        2130969023, 2130969028, 2130969029, 2130969031, 2130969290
    };
    public static int[] idsj5 =
    {
        2130968755, 2130970050
    };
    /**
     * idsm5 holds two values, and the same pair appears in idsr0, idsv0, idsa1, idsP2 and others,
     * each time at other positions.
     */
    public static int[] idsm5 =
    {
        2130969700, 2130969708
    };
    /**
     * idsp5 holds seven entries, at positions 0 to 6.
     */
    public static int[] idsp5 =
    {
        2130969944, 2130969945,
        2130969946, 2130969947, 2130970005, 2130970006, 2130970007
    };
    /**
     * idsq5 and idsu5 each hold three entries and differ only at position 0; positions 1 and 2
     * read the same value from either array.
     */
    public static int[] idsq5 =
    {
        16843958, 16844159, 2130969387
    };
    public static int[] idsu5 =
    {
        16842804, 16844159, 2130969387
    };
    public static int[] idsy5 =
    {
        2130968679, 2130968838, 2130969282
    };
    public static int[] idsz5 =
    {
        2130969407, 2130969409, 2130969548, 2130969826, 2130969968
    };
    /**
     * idsF5 holds six entries. Its third value sits at position 4 in idsG5, and its last value
     * does not appear in idsG5 at all, so idsF5 is not a prefix of idsG5.
     */
    public static int[] idsF5 =
    {
        16842766, 16842960, 16843156, 16843230,
        16843231, 16843232
    };
    /**
     * idsG5 holds 23 entries, at positions 0 to 22.
     */
    public static int[] idsG5 =
    {
        16842754, 16842766, 16842960, 16843014,
        16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236,
        16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968640,
        2130968932, 2130969219, 2130969220, 2130969558, 2130969735, 2130969993
    };
    /**
     * idsH5 holds nine entries, at positions 0 to 8.
     */
    public static int[] idsH5 =
    {
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
        2130969624, 2130969818
    };
    public static int[] idsI5 =
    {
        2130969492, 2130969493,
        2130969494, 2130969495, 2130969496, 2130969497
    };
    /**
     * idsJ5 holds ten entries, at positions 0 to 9.
     */
    public static int[] idsJ5 =
    {
        2130968644, 2130968647,
        2130969037, 2130969537, 2130969539, 2130969593, 2130969629,
        2130969630, 2130969631, 2130970016
    };
    public static int[] idsK5 =
    {
        2130969561, 2130969564
    };
    public static int[] idsL5 =
    {
        2130968652, 2130968973, 2130969297,
        2130969498, 2130969538, 2130969743
    };
    public static int[] idsM5 =
    {
        2130969004, 2130969298
    };
    public static int[] idsN5 =
    {
        2130969871, 2130969872, 2130969873
    };
    /**
     * idsO5 holds five entries. Its third value is the first entry of idsA2 and idsr3.
     */
    public static int[] idsO5 =
    {
        16843093, 16843097, 16843173, 2130969412, 2130969700
    };
    /**
     * idsU5 holds 16 entries, at positions 0 to 15.
     */
    public static int[] idsU5 =
    {
        2130968615, 2130968679, 2130969058, 2130969249,
        2130969250, 2130969255, 2130969256, 2130969260, 2130969261, 2130969262,
        2130969274, 2130969275, 2130969276, 2130969277, 2130969287, 2130969479
    };
    public static int[] idsl6 =
    {
        2130969190, 2130969258, 2130969481, 2130969575,
        2130969580, 2130969582, 2130969700, 2130969708
    };
    /**
     * idsm6 holds 36 entries, at positions 0 to 35, so idA9 at 33 fits while idB9 through idma
     * overrun it.
     */
    public static int[] idsm6 =
    {
        16842931, 16842964, 16842973, 16843039, 2130968722,
        2130969028, 2130969029, 2130969048, 2130969058, 2130969190, 2130969250,
        2130969252, 2130969254, 2130969255, 2130969256, 2130969257, 2130969262,
        2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
        2130969269, 2130969273, 2130969275, 2130969277, 2130969278, 2130969479,
        2130969700, 2130969708, 2130969819, 2130969820, 2130969821, 2130969822, 2130969994
    };
    public static int[] idsn6 =
    {
        2130968835, 2130969869
    };
    /**
     * idso6 holds 19 entries, at positions 0 to 18.
     */
    public static int[] idso6 =
    {
        2130968659, 2130969034, 2130969035,
        2130969036, 2130969386, 2130969463, 2130969474, 2130969543, 2130969552,
        2130969566, 2130969660, 2130969786, 2130969787, 2130969788, 2130969789,
        2130969790, 2130969996, 2130969997, 2130969998
    };
    public static int[] idsp6 =
    {
        16843126, 16843465, 2130969572
    };
    public static int[] idsq6 =
    {
        2130969804
    };
    /**
     * idsr6 holds five entries, at positions 0 to 4.
     */
    public static int[] idsr6 =
    {
        16842972, 16843551, 2130969340, 2130969538, 2130970067
    };
    /**
     * idss6's only entry is the value idsU1 holds at position 1.
     */
    public static int[] idss6 =
    {
        2130969444
    };
    public static int[] idsu6 =
    {
        2130969486, 2130970057
    };
    public static int[] idsv6 =
    {
        2130969574, 2130969581
    };
    /**
     * idsw6 holds twelve entries, at positions 0 to 11.
     */
    public static int[] idsw6 =
    {
        16842948, 16842987, 16842993, 2130969116, 2130969117, 2130969118,
        2130969119, 2130969120, 2130969299, 2130969658, 2130969777, 2130969792
    };
    public static int[] idsy6 =
    {
        2130969242
    };
    public static int[] idsz6 =
    {
        2130968711
    };
    /**
     * idsB6 holds 13 entries, at positions 0 to 12.
     */
    public static int[] idsB6 =
    {
        16842804, 16843087, 16843088, 2130968679,
        2130969008, 2130969011, 2130969058, 2130969179, 2130969198, 2130969548,
        2130969816, 2130969817, 2130969966
    };
    /**
     * idsC6 holds 29 entries, at positions 0 to 28.
     */
    public static int[] idsC6 =
    {
        16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968645, 2130968646,
        2130968661, 2130968669, 2130968679, 2130968840, 2130968922, 2130969010, 2130969184, 2130969190,
        2130969198, 2130969221, 2130969296, 2130969632, 2130969633, 2130969679, 2130969680, 2130969682,
        2130969823, 2130969833, 2130970049, 2130970068
    };
    /**
     * idsD6 holds ten values that climb by one but skip a value after position 4. The value one
     * above position 4's is therefore missing, and the value two above it sits at position 5, not
     * 6.
     */
    public static int[] idsD6 =
    {
        2130968953, 2130968954, 2130968955, 2130968956, 2130968957,
        2130968959, 2130968960, 2130968961, 2130968962, 2130968963
    };
    /**
     * idsO6 holds eleven entries. Its first seven step by one and are partly repeated in idsV0 at
     * other positions.
     */
    public static int[] idsO6 =
    {
        2130968939, 2130968940, 2130968941, 2130968942,
        2130968943, 2130968944, 2130968945, 2130969700, 2130969708, 2130969816, 2130969817
    };
    /**
     * idsY6 holds eight entries, and its first five match idsv0's.
     */
    public static int[] idsY6 =
    {
        16843039, 16843040, 16843840, 2130968679, 2130968706, 2130968952, 2130969700, 2130969708
    };
    /**
     * idse7 holds 25 entries, at positions 0 to 24.
     */
    public static int[] idse7 =
    {
        16842766, 16842788, 16843078, 16843486, 16843487, 2130969187,
        2130969188, 2130969285, 2130969286, 2130969487, 2130969942, 2130969943,
        2130969948, 2130969949, 2130969950, 2130969954, 2130969955, 2130969956,
        2130969960, 2130969961, 2130969962, 2130970001, 2130970002, 2130970003, 2130970008
    };
    public static int[] idsD7 =
    {
        2130969773, 2130969774, 2130969775
    };
    /**
     * idsE7 holds ten entries, at positions 0 to 9.
     */
    public static int[] idsE7 =
    {
        16843039, 2130968613, 2130968649, 2130968676,
        2130968679, 2130968680, 2130969058, 2130969464, 2130969700, 2130969708
    };
    public static int[] idsP7 =
    {
        16842930, 16843126, 16843131, 16843362, 2130969619
    };
    /**
     * idsQ7 holds two entries. Its second value is also the first entry of idsDa.
     */
    public static int[] idsQ7 =
    {
        16842960, 2130968930
    };
    /**
     * idsR7 has the same contents as idsh but is its own array object.
     */
    public static int[] idsR7 =
    {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static int[] idsS7 =
    {
        16843161
    };
    public static int[] idsT7 =
    {
        2130969012
    };
    /**
     * idsU7 holds 14 entries, at positions 0 to 13.
     */
    public static int[] idsU7 =
    {
        16843044, 16843045, 16843074, 2130969744, 2130969785, 2130969836, 2130969837, 2130969839,
        2130969951, 2130969952, 2130969953, 2130970000, 2130970010, 2130970011
    };
    public static int[] idsV7 =
    {
        2130970050
    };
    public static int[] idsW7 =
    {
        16842754, 16842994, 16843087
     };
    /**
     * idsa8 holds 27 entries whose values mostly step by one but skip twice near the end. The
     * value 23 above the first sits at position 22, and position 24 holds a value 26 above the
     * first. Positions here cannot be computed from values.
     */
    public static int[] idsa8 =
    {
        2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847,
        2130969848, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969855,
        2130969856, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969863, 2130969864,
        2130969866, 2130969867, 2130969868
    };
    /**
     * idsC8 holds 16 entries, at positions 0 to 15.
     */
    public static int[] idsC8 =
    {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
        16843106, 16843107, 16843108, 16843692, 16844165, 2130969167, 2130969176,
        2130969874, 2130969929
    };
    public static int[] idsQ8 =
    {
        2130969924
    };
    /**
     * idsS8 holds well over 70 entries, so unlike most arrays here it can take positions from the
     * upper int fields.
     */
    public static int[] idsS8 =
    {
        16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968727, 2130968728,
        2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736,
        2130968737, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968974,
        2130968975, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071,
        2130969072, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969085,
        2130969086, 2130969090, 2130969192, 2130969193, 2130969194, 2130969195, 2130969203, 2130969204,
        2130969205, 2130969206, 2130969588, 2130969589, 2130969590, 2130969591, 2130969592, 2130969603,
        2130969604, 2130969605, 2130969621, 2130969622, 2130969623, 2130969700, 2130969708, 2130969797,
        2130969798, 2130969799, 2130969800, 2130969801, 2130969802, 2130969803, 2130969830, 2130969831, 2130969832
    };
    public static int[] idsna =
    {
        16842804, 2130969073, 2130969074
    };
    /**
     * idsra holds 30 entries, at positions 0 to 29.
     */
    public static int[] idsra =
    {
        16842927, 16843072, 2130968746, 2130968848, 2130968849, 2130968933, 2130968934, 2130968935,
        2130968936, 2130968937, 2130968938, 2130969406, 2130969408, 2130969465, 2130969479, 2130969546,
        2130969547, 2130969619, 2130969825, 2130969827, 2130969828, 2130969967, 2130969971, 2130969972,
        2130969973, 2130969974, 2130969975, 2130969976, 2130969979, 2130969980
    };
    /**
     * idssa holds eight entries, at positions 0 to 7.
     */
    public static int[] idssa =
    {
        16842804, 16842904, 16842965,
        16842998, 16843071, 16843072, 16843087, 2130968679
    };
    /**
     * idsBa holds twelve entries, at positions 0 to 11.
     */
    public static int[] idsBa =
    {
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
        16843560, 16843770, 16843840, 2130970012
    };
    /**
     * idsCa holds eleven entries, at positions 0 to 10.
     */
    public static int[] idsCa =
    {
        16842960, 2130968667, 2130968926, 2130968927, 2130969053,
        2130969298, 2130969535, 2130969593, 2130969793, 2130970015, 2130970017
    };
    public static int[] idsDa =
    {
        2130968930, 2130969650, 2130969651, 2130969652,
        2130969653
    };
    public static int[] idsEa =
    {
        16842752, 16842970, 2130969576, 2130969579, 2130969939
    };
    public static int[] idsFa =
    {
        16842964, 2130968679,
        2130968680
    };
    /**
     * idsGa's only value is the first entry of idsC2, idsD2, idsF2 and idsz3.
     */
    public static int[] idsGa =
    {
        16842948
     };
    /**
     * idsHa, the last array field, holds three entries, so only positions 0 to 2 are valid for it.
     */
    public static int[] idsHa =
    {
        16842960, 16842994, 16842995
    };


}

// Stand-in.
package kd.bos.algo;

public enum DataType { LongType }

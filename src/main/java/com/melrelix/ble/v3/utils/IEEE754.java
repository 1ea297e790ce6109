/*
 * Converts between a float and its 32-character IEEE 754 single-precision bit string: one sign
 * bit, eight exponent bits, 23 fraction bits. The float constructor pairs with getIEEE754Value,
 * which builds the string in the bits field from number. The string constructor pairs with
 * getDecimalValue, which reads bits into s, e and m and computes number.
 */
package com.melrelix.ble.v3.utils;

public class IEEE754 {
	private String bits;
	private float number;
	private int s;
	/**Exponent**/
	private float e;
	/**Fraction**/
	private float m;

	/*---------------------------------------------------------- Constructor Methods */
	public IEEE754(float num){
		bits = "";
		number = num;
	}

	public IEEE754(String ieee){
		bits = ieee;
	}


	/*---------------------------------------------------------- Public Getter Methods */
	public double getDecimalValue(){

		int i;
		// Bits must hold at least 32 '0'/'1' characters; the first is the sign.
		s = Character.getNumericValue(bits.charAt(0));

		for(i = 0; i < 8; i++){
			e += Character.getNumericValue(bits.charAt(1+i)) * Math.pow(2,7-i);
		}

		for(i = 0; i < 23; i++){
			m += Character.getNumericValue(bits.charAt(9+i)) * Math.pow(2,22-i);
		}

		// An exponent of 0 means no implicit leading 1 and an effective exponent of 1-127.
		number = (float) ((Math.pow(-1, s)) * ((e == 0 ? 0 : 1)+(m/Math.pow(2,23))) * (Math.pow(2, (e == 0 ? 1 : e)-127)));

		return number;
	}

	public String getIEEE754Value(){
		int i;
		int value = 127, count = 0;

		if (number >= 0) {
			bits += "0";
		} else {

			bits += "1";
			number *= -1;
		}

		// Halves or doubles the magnitude until it lies in [1,2), moving the biased exponent from
		// 127; 1.0 stays at 127.
		while(number >= 2 && value < 254){
			number /= 2;
			value++;
		}
		while(number < 1 && value > 1){
			number *= 2;
			value--;
		}
		// If the number is still below 1 once the exponent reaches 1, it is stored with exponent 0
		// and no implicit 1.
		boolean denormal = number < 1;
		if (denormal) {
			value = 0;
		}

		while(value > 0){
			// Each exponent bit is put right after the sign, lowest first, so the final order is
			// highest bit first.
			bits = bits.charAt(0) + Integer.toString(value%2) + bits.substring(1,bits.length());
			value /= 2;
			count++;
		}

		// Fills leading zeros so the exponent takes exactly eight bits.
		for(i = 0; i < 8-count; i++){
			bits = bits.charAt(0) + "0" + bits.substring(1,bits.length());
		}

		number -= denormal ? 0 : 1;
		// Doubling the remaining fraction yields the next binary digit; 1.0 gives 0, 01111111 and
		// 23 zeros.
		for(i = 0; i < 23; i++){
			number *= 2;
			if(number >= 1){
				bits += "1";
				number -= 1;
			}
			else{
				bits += "0";
			}
		}

		return bits;
	}
}

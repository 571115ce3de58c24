/* Stand-in for the carrier billing SDK's native library libmegjb.so, which
 * CmgameApplication loads. The SDK is not rebuilt here: the library is empty. */

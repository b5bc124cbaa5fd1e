// Stand-in for the device keystore: the "AndroidKeyStore" and "AndroidKeyStoreBCWorkaround" JCA providers of an Android device.
package devicekeystore;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;

public final class DeviceKeyStore extends Provider {
    /**
     * Keys live only in this in-memory map for the life of the JVM, shared by every Store, whereas
     * the device keystore persists them.
     */
    static final Map<String, KeyPair> KEYS = new ConcurrentHashMap<>();

    private DeviceKeyStore(String name) {
        super(name, "1.0", "device keystore stand-in");
        if (name.equals("AndroidKeyStore")) {
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyPairGenerator.RSA", Generator.class.getName());
        } else {
            put("Cipher.RSA/ECB/PKCS1Padding", RsaCipher.class.getName());
        }
    }

    // Registers both providers, as the device does at boot.
    public static void install() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new DeviceKeyStore("AndroidKeyStore"));
            Security.addProvider(new DeviceKeyStore("AndroidKeyStoreBCWorkaround"));
        }
    }

    public static final class Store extends KeyStoreSpi {
        public Key engineGetKey(String alias, char[] password) {
            KeyPair pair = KEYS.get(alias);
            // Returns the JDK private key itself, whose material can be read, unlike the device's
            // non-exportable keystore key.
            return pair == null ? null : pair.getPrivate();
        }
        public Certificate[] engineGetCertificateChain(String alias) {
            Certificate certificate = engineGetCertificate(alias);
            return certificate == null ? null : new Certificate[] {certificate};
        }
        public Certificate engineGetCertificate(String alias) {
            KeyPair pair = KEYS.get(alias);
            return pair == null ? null : new KeyCertificate(pair.getPublic());
        }
        /**
         * Always null here, where the device reports when the entry was made.
         */
        public Date engineGetCreationDate(String alias) { return null; }
        /**
         * Importing keys or certificates throws here, while the device keystore accepts such
         * entries.
         */
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { throw new UnsupportedOperationException(); }
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        public int engineSize() { return KEYS.size(); }
        public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        public boolean engineIsCertificateEntry(String alias) { return false; }
        public String engineGetCertificateAlias(Certificate cert) { return null; }
        public void engineStore(OutputStream stream, char[] password) {}
        public void engineLoad(InputStream stream, char[] password) {}
    }

    // Carries only the public key of a stored pair, as the device's self-signed certificate does.
    static final class KeyCertificate extends Certificate {
        private final PublicKey key;
        KeyCertificate(PublicKey key) { super("X.509"); this.key = key; }
        public byte[] getEncoded() { return key.getEncoded(); }
        /**
         * Accepts any signature, unlike a real certificate's check.
         */
        public void verify(PublicKey key) {}
        public void verify(PublicKey key, String sigProvider) {}
        public String toString() { return "KeyCertificate"; }
        public PublicKey getPublicKey() { return key; }
    }

    public static final class Generator extends KeyPairGeneratorSpi {
        private KeyGenParameterSpec spec;
        public void initialize(int keysize, SecureRandom random) { throw new UnsupportedOperationException("needs a KeyGenParameterSpec"); }
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) { spec = (KeyGenParameterSpec) params; }
        /**
         * Uses only the alias and key size of the spec, defaulting to 2048 bits as the device does
         * for RSA. Purposes, paddings and other limits are not enforced.
         */
        public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                generator.initialize(spec.getKeySize() == -1 ? 2048 : spec.getKeySize());
                KeyPair pair = generator.generateKeyPair();
                KEYS.put(spec.getKeystoreAlias(), pair);
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // Hands every call on to the JDK's own RSA/ECB/PKCS1Padding cipher.
    public static final class RsaCipher extends CipherSpi {
        private final Cipher jdk;
        public RsaCipher() throws Exception { jdk = Cipher.getInstance("RSA/ECB/PKCS1Padding", "SunJCE"); }
        protected void engineSetMode(String mode) {}
        protected void engineSetPadding(String padding) {}
        protected int engineGetBlockSize() { return jdk.getBlockSize(); }
        protected int engineGetOutputSize(int inputLen) { return jdk.getOutputSize(inputLen); }
        protected byte[] engineGetIV() { return jdk.getIV(); }
        protected AlgorithmParameters engineGetParameters() { return jdk.getParameters(); }
        protected void engineInit(int opmode, Key key, SecureRandom random) throws java.security.InvalidKeyException { jdk.init(opmode, key, random); }
        protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random) throws java.security.InvalidKeyException, java.security.InvalidAlgorithmParameterException { jdk.init(opmode, key, params, random); }
        protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random) throws java.security.InvalidKeyException, java.security.InvalidAlgorithmParameterException { jdk.init(opmode, key, params, random); }
        protected byte[] engineUpdate(byte[] input, int offset, int len) { return jdk.update(input, offset, len); }
        protected int engineUpdate(byte[] input, int offset, int len, byte[] output, int outOffset) throws javax.crypto.ShortBufferException { return jdk.update(input, offset, len, output, outOffset); }
        protected byte[] engineDoFinal(byte[] input, int offset, int len) throws javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException { return jdk.doFinal(input, offset, len); }
        protected int engineDoFinal(byte[] input, int offset, int len, byte[] output, int outOffset) throws javax.crypto.ShortBufferException, javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException { return jdk.doFinal(input, offset, len, output, outOffset); }
        protected byte[] engineWrap(Key key) throws javax.crypto.IllegalBlockSizeException, java.security.InvalidKeyException { return jdk.wrap(key); }
        protected Key engineUnwrap(byte[] wrapped, String algorithm, int type) throws java.security.InvalidKeyException, java.security.NoSuchAlgorithmException { return jdk.unwrap(wrapped, algorithm, type); }
    }
}

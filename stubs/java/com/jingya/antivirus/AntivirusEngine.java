package com.jingya.antivirus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the outside antivirus SDK's scanner (the engine's SDK is not served). It hashes a
 * file and looks the digests up in signatures.txt, shipped beside this class: each line names an
 * engine, its digest algorithm, a hex digest and the name that engine detects it as.
 */
public final class AntivirusEngine {
    private static List<String[]> sSignatures;

    private AntivirusEngine() {
    }

    /** Scans one file (an installed package's apk): one Scan per engine of the list. */
    public static VirusResult scanFile(File file) throws IOException {
        List<String[]> signatures = signatures();
        List<String> algorithms = new ArrayList<>();
        List<MessageDigest> digests = new ArrayList<>();
        try {
            for (String[] sig : signatures) {
                if (!algorithms.contains(sig[1])) {
                    algorithms.add(sig[1]);
                    digests.add(MessageDigest.getInstance(sig[1]));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                for (MessageDigest digest : digests) {
                    digest.update(buffer, 0, n);
                }
            }
        }
        List<String> hex = new ArrayList<>();
        for (MessageDigest digest : digests) {
            hex.add(String.format("%0" + digest.getDigestLength() * 2 + "x", new BigInteger(1, digest.digest())));
        }
        VirusResult result = new VirusResult();
        for (String[] sig : signatures) {
            Scan scan = result.getScans().get(sig[0]);
            if (scan == null) {
                scan = new Scan();
                result.getScans().put(sig[0], scan);
            }
            if (sig[2].equalsIgnoreCase(hex.get(algorithms.indexOf(sig[1])))) {
                scan.setResult(sig[3]);
            }
        }
        return result;
    }

    private static synchronized List<String[]> signatures() throws IOException {
        if (sSignatures == null) {
            List<String[]> list = new ArrayList<>();
            InputStream in = AntivirusEngine.class.getResourceAsStream("signatures.txt");
            if (in == null) {
                throw new IOException("signatures.txt missing");
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        list.add(line.split("\\s+", 4));
                    }
                }
            }
            sSignatures = list;
        }
        return sSignatures;
    }
}

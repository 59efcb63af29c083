// Stand-in for the app's backend (issue 4): the document work behind its endpoints, done by Debian's
// LibreOffice and tesseract (run as processes), Apache PDFBox and Apache POI.
package server;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFTextBox;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.BreakType;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;

final class Work {
    private final File tmp;

    Work(File tmp) {
        this.tmp = tmp;
        tmp.mkdirs();
    }

    // ---- processes ----

    private String run(List<String> cmd, int timeoutSec) throws IOException {
        File err = File.createTempFile("err", ".txt", tmp);
        try {
            ProcessBuilder pb = new ProcessBuilder(cmd).redirectError(err);
            pb.environment().put("HOME", tmp.getAbsolutePath());
            Process p = pb.start();
            byte[] out = p.getInputStream().readAllBytes();
            if (!p.waitFor(timeoutSec, TimeUnit.SECONDS)) {
                p.destroyForcibly();
                throw new IOException(cmd.get(0) + " timed out");
            }
            if (p.exitValue() != 0) {
                throw new IOException(cmd.get(0) + " failed: " + Files.readString(err.toPath()).trim());
            }
            return new String(out, StandardCharsets.UTF_8);
        } catch (InterruptedException e) {
            throw new IOException(e);
        } finally {
            err.delete();
        }
    }

    /** Converts an office file with LibreOffice headless; fmt is the target extension ("pdf"). */
    File office(File in, String fmt, File outDir) throws IOException {
        File profile = new File(tmp, "lo-" + Thread.currentThread().getId());
        outDir.mkdirs();
        run(List.of("soffice", "-env:UserInstallation=file://" + profile.getAbsolutePath(), "--headless",
                "--norestore", "--convert-to", fmt, "--outdir", outDir.getAbsolutePath(), in.getAbsolutePath()), 300);
        File out = new File(outDir, baseName(in.getName()) + "." + fmt);
        if (!out.isFile()) throw new IOException("LibreOffice wrote no " + fmt + " for " + in.getName());
        return out;
    }

    private String tesseract(File image, String... extra) throws IOException {
        List<String> cmd = new ArrayList<>(List.of("tesseract", image.getAbsolutePath(), "stdout", "-l", "chi_sim+eng"));
        cmd.addAll(List.of(extra));
        return run(cmd, 180);
    }

    /** Recognised text lines of an image, empty lines dropped. */
    List<String> ocrLines(File image) throws IOException {
        List<String> lines = new ArrayList<>();
        String text = tesseract(image, "--psm", "3");
        if (image.getName().endsWith(".tmp.img")) image.delete();
        for (String line : text.split("\n")) {
            line = joinCjk(line.trim());
            if (!line.isEmpty()) lines.add(line);
        }
        return lines;
    }

    /**
     * Recognised table. Grid lines are taken out of the picture first (tesseract reads no words between them);
     * where they form a grid, each word goes to the cell that holds its centre. Otherwise words are grouped
     * into lines, split into cells at wide gaps, cells aligned to columns.
     */
    List<List<String>> ocrTable(File image) throws IOException {
        BufferedImage img = readRgb(image);
        List<Integer> rules = new ArrayList<>(), columnRules = new ArrayList<>();
        takeOutRules(img, rules, columnRules);
        File clean = new File(tmp, "table-" + System.nanoTime() + ".png");
        ImageIO.write(img, "png", clean);
        String tsv = tesseract(clean, "--psm", "6", "tsv");
        clean.delete();
        if (image.getName().endsWith(".tmp.img")) image.delete();
        Map<String, List<int[]>> lineWords = new TreeMap<>();
        Map<String, List<String>> lineTexts = new TreeMap<>();
        for (String row : tsv.split("\n")) {
            String[] c = row.split("\t");
            if (c.length < 12 || !"5".equals(c[0]) || c[11].isBlank()) continue;
            String key = String.format("%05d %05d %05d", Integer.parseInt(c[2]), Integer.parseInt(c[3]), Integer.parseInt(c[4]));
            lineWords.computeIfAbsent(key, k -> new ArrayList<>())
                    .add(new int[]{Integer.parseInt(c[6]), Integer.parseInt(c[8]), Integer.parseInt(c[9]), Integer.parseInt(c[7])});
            lineTexts.computeIfAbsent(key, k -> new ArrayList<>()).add(c[11].trim());
        }
        if (rules.size() >= 2 && columnRules.size() >= 2) return gridTable(lineWords, lineTexts, rules, columnRules);
        List<List<int[]>> cellBoxes = new ArrayList<>();   // per row: {left, right} of each cell
        List<List<String>> cellTexts = new ArrayList<>();
        List<Integer> lefts = new ArrayList<>();
        int height = 0;
        for (String key : lineWords.keySet()) {
            List<int[]> words = lineWords.get(key);
            List<String> texts = lineTexts.get(key);
            int h = 0;
            for (int[] w : words) h = Math.max(h, w[2]);
            height = Math.max(height, h);
            List<int[]> boxes = new ArrayList<>();
            List<String> cells = new ArrayList<>();
            for (int i = 0; i < words.size(); i++) {
                int[] w = words.get(i);
                int[] last = boxes.isEmpty() ? null : boxes.get(boxes.size() - 1);
                if (last != null && w[0] - last[1] < h * 1.2) {
                    last[1] = w[0] + w[1];
                    cells.set(cells.size() - 1, joinCjk(cells.get(cells.size() - 1) + " " + texts.get(i)));
                } else {
                    boxes.add(new int[]{w[0], w[0] + w[1]});
                    cells.add(texts.get(i));
                    lefts.add(w[0]);
                }
            }
            cellBoxes.add(boxes);
            cellTexts.add(cells);
        }
        // Column starts: cell left edges merged when closer than two text heights.
        lefts.sort(null);
        List<Integer> columns = new ArrayList<>();
        for (int x : lefts) {
            if (columns.isEmpty() || x - columns.get(columns.size() - 1) > 2 * Math.max(height, 10)) columns.add(x);
        }
        List<List<String>> table = new ArrayList<>();
        for (int r = 0; r < cellBoxes.size(); r++) {
            List<String> row = new ArrayList<>();
            for (int i = 0; i < cellBoxes.get(r).size(); i++) {
                int x = cellBoxes.get(r).get(i)[0];
                int col = 0;
                for (int k = 0; k < columns.size(); k++) if (columns.get(k) <= x + Math.max(height, 10)) col = k;
                col = Math.max(col, row.size());
                while (row.size() < col) row.add("");
                row.add(cellTexts.get(r).get(i));
            }
            table.add(row);
        }
        return table;
    }

    /** Words put into the cells between the grid lines; rows and columns that hold no word are left out. */
    private static List<List<String>> gridTable(Map<String, List<int[]>> lineWords, Map<String, List<String>> lineTexts,
                                                 List<Integer> rules, List<Integer> columnRules) {
        String[][] cells = new String[rules.size() + 1][columnRules.size() + 1];
        boolean[] usedColumns = new boolean[columnRules.size() + 1];
        for (String key : lineWords.keySet()) {
            for (int i = 0; i < lineWords.get(key).size(); i++) {
                int[] w = lineWords.get(key).get(i);
                int r = band(rules, w[3] + w[2] / 2), c = band(columnRules, w[0] + w[1] / 2);
                String text = lineTexts.get(key).get(i);
                cells[r][c] = cells[r][c] == null ? text : joinCjk(cells[r][c] + " " + text);
                usedColumns[c] = true;
            }
        }
        List<List<String>> table = new ArrayList<>();
        for (String[] row : cells) {
            List<String> out = new ArrayList<>();
            for (int c = 0; c < row.length; c++) if (usedColumns[c]) out.add(row[c] == null ? "" : row[c]);
            if (!String.join("", out).isEmpty()) table.add(out);
        }
        return table;
    }

    /** How many of the (sorted) rule positions lie before p. */
    private static int band(List<Integer> rules, int p) {
        int n = 0;
        while (n < rules.size() && rules.get(n) < p) n++;
        return n;
    }

    /**
     * Finds the long straight dark runs of the picture (table rules: across, a fifth of its width; down, half
     * the height between the first and last rule across), adds their centres to rows and columns, and paints
     * them white.
     */
    private static void takeOutRules(BufferedImage img, List<Integer> rows, List<Integer> columns) {
        int w = img.getWidth(), h = img.getHeight();
        boolean[][] dark = new boolean[h][w];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = img.getRGB(x, y);
                dark[y][x] = ((rgb >> 16 & 0xff) * 3 + (rgb >> 8 & 0xff) * 6 + (rgb & 0xff)) / 10 < 128;
            }
        }
        List<int[]> across = runs(dark, w, h, true, Math.max(40, w / 5), rows);
        int span = rows.size() >= 2 ? rows.get(rows.size() - 1) - rows.get(0) : h;
        List<int[]> down = runs(dark, w, h, false, Math.max(20, span / 2), columns);
        for (int[] run : across) {
            for (int y = Math.max(0, run[0] - 1); y <= Math.min(h - 1, run[0] + 1); y++) {
                for (int x = run[1]; x < run[2]; x++) img.setRGB(x, y, 0xffffff);
            }
        }
        for (int[] run : down) {
            for (int x = Math.max(0, run[0] - 1); x <= Math.min(w - 1, run[0] + 1); x++) {
                for (int y = run[1]; y < run[2]; y++) img.setRGB(x, y, 0xffffff);
            }
        }
    }

    /**
     * Dark runs at least min long along each line of pixels (rows when across, else columns), as {line, from, to};
     * the centre of each group of neighbouring lines that hold such runs goes to centres.
     */
    private static List<int[]> runs(boolean[][] dark, int w, int h, boolean across, int min, List<Integer> centres) {
        List<int[]> runs = new ArrayList<>();
        int lines = across ? h : w, along = across ? w : h, groupStart = -1;
        for (int i = 0; i <= lines; i++) {
            boolean found = false;
            for (int j = 0, start = 0; i < lines && j <= along; j++) {
                if (j < along && (across ? dark[i][j] : dark[j][i])) continue;
                if (j - start >= min) {
                    runs.add(new int[]{i, start, j});
                    found = true;
                }
                start = j + 1;
            }
            if (found && groupStart < 0) groupStart = i;
            if (!found && groupStart >= 0) {
                centres.add((groupStart + i - 1) / 2);
                groupStart = -1;
            }
        }
        return runs;
    }

    /** tesseract separates Chinese characters by spaces; drop the spaces between two of them. */
    static String joinCjk(String s) {
        return s.replaceAll("(?<=[\\p{IsHan}，。：；！？、（）])\\s+(?=[\\p{IsHan}，。：；！？、（）])", "");
    }

    // ---- PDF ----

    /** Renders every page of a PDF to PNG files named prefix_N.png in outDir. */
    List<File> pdfToImages(File pdf, File outDir, String prefix) throws IOException {
        outDir.mkdirs();
        List<File> out = new ArrayList<>();
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            PDFRenderer renderer = new PDFRenderer(doc);
            for (int i = 0; i < doc.getNumberOfPages(); i++) {
                File f = new File(outDir, prefix + "_" + (i + 1) + ".png");
                ImageIO.write(renderer.renderImageWithDPI(i, 110, ImageType.RGB), "png", f);
                out.add(f);
            }
        }
        return out;
    }

    /** PDF to Word: the text of each page becomes paragraphs, pages separated by page breaks. */
    void pdfToDocx(File pdf, File out) throws IOException {
        try (PDDocument doc = Loader.loadPDF(pdf); XWPFDocument word = new XWPFDocument()) {
            PDFTextStripper stripper = new PDFTextStripper();
            for (int p = 1; p <= doc.getNumberOfPages(); p++) {
                stripper.setStartPage(p);
                stripper.setEndPage(p);
                String[] lines = stripper.getText(doc).split("\\r?\\n");
                for (int i = 0; i < lines.length; i++) {
                    XWPFRun run = word.createParagraph().createRun();
                    run.setText(lines[i]);
                    if (i == lines.length - 1 && p < doc.getNumberOfPages()) run.addBreak(BreakType.PAGE);
                }
            }
            save(word, out);
        }
    }

    /** Images to PDF: one A4 page per image, the image fitted inside a margin. */
    void imagesToPdf(List<File> images, File out) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            for (File f : images) {
                BufferedImage img = readRgb(f);
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                PDImageXObject x = JPEGFactory.createFromImage(doc, img, 0.9f);
                float m = 24, w = page.getMediaBox().getWidth() - 2 * m, h = page.getMediaBox().getHeight() - 2 * m;
                float scale = Math.min(w / img.getWidth(), h / img.getHeight());
                float dw = img.getWidth() * scale, dh = img.getHeight() * scale;
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.drawImage(x, m + (w - dw) / 2, m + (h - dh), dw, dh);
                }
            }
            doc.save(out);
        }
    }

    /** Images to Word: the recognised text of each image, one page per image. */
    void imagesToDocx(List<File> images, File out) throws IOException {
        try (XWPFDocument word = new XWPFDocument()) {
            for (int i = 0; i < images.size(); i++) {
                List<String> lines = ocrLines(images.get(i));
                if (lines.isEmpty()) lines = List.of("");
                for (int j = 0; j < lines.size(); j++) {
                    XWPFRun run = word.createParagraph().createRun();
                    run.setText(lines.get(j));
                    if (j == lines.size() - 1 && i < images.size() - 1) run.addBreak(BreakType.PAGE);
                }
            }
            save(word, out);
        }
    }

    /** Images to Excel: the recognised table of each image on its own sheet. */
    void imagesToXlsx(List<File> images, File out) throws IOException {
        List<List<List<String>>> sheets = new ArrayList<>();
        for (File f : images) sheets.add(ocrTable(f));
        writeXlsx(sheets, out);
    }

    // ---- POI ----

    void writeXlsx(List<List<List<String>>> sheets, File out) throws IOException {
        try (XSSFWorkbook wb = new XSSFWorkbook()) {
            for (List<List<String>> rows : sheets) {
                Sheet sheet = wb.createSheet("Sheet" + (wb.getNumberOfSheets() + 1));
                for (int r = 0; r < rows.size(); r++) {
                    Row row = sheet.createRow(r);
                    for (int c = 0; c < rows.get(r).size(); c++) {
                        String v = rows.get(r).get(c);
                        if (v.matches("-?\\d{1,12}(\\.\\d+)?")) row.createCell(c).setCellValue(Double.parseDouble(v));
                        else row.createCell(c).setCellValue(v);
                    }
                }
            }
            if (wb.getNumberOfSheets() == 0) wb.createSheet("Sheet1");
            save(wb, out);
        }
    }

    /** A new office file of kind docx, xlsx or pptx holding the given lines (cells split by '|', one slide a line). */
    void newOffice(String kind, List<String> lines, File out) throws IOException {
        out.getParentFile().mkdirs();
        switch (kind) {
            case "xlsx" -> {
                List<List<String>> rows = new ArrayList<>();
                for (String line : lines) rows.add(List.of(line.split("\\|", -1)));
                writeXlsx(List.of(rows), out);
            }
            case "pptx" -> {
                try (XMLSlideShow ppt = new XMLSlideShow()) {
                    for (int i = 0; i < Math.max(1, lines.size()); i++) {
                        XSLFSlide slide = ppt.createSlide();
                        XSLFTextBox box = slide.createTextBox();
                        box.setAnchor(new Rectangle2D.Double(60, i == 0 ? 200 : 60, 600, 100));
                        box.setText(lines.isEmpty() ? "" : lines.get(i)).setFontSize(i == 0 ? 40.0 : 30.0);
                    }
                    save(ppt, out);
                }
            }
            default -> {
                try (XWPFDocument word = new XWPFDocument()) {
                    for (int i = 0; i < lines.size(); i++) {
                        XWPFParagraph p = word.createParagraph();
                        XWPFRun run = p.createRun();
                        run.setText(lines.get(i));
                        if (i == 0 && lines.size() > 1) {
                            run.setBold(true);
                            run.setFontSize(18);
                        }
                    }
                    save(word, out);
                }
            }
        }
    }

    private static void save(org.apache.poi.ooxml.POIXMLDocument doc, File out) throws IOException {
        try (OutputStream os = new FileOutputStream(out)) {
            doc.write(os);
        }
    }

    private static void save(XSSFWorkbook wb, File out) throws IOException {
        try (OutputStream os = new FileOutputStream(out)) {
            wb.write(os);
        }
    }

    // ---- images ----

    static BufferedImage readRgb(File f) throws IOException {
        BufferedImage src = ImageIO.read(f);
        if (src == null) throw new IOException("not an image: " + f.getName());
        BufferedImage rgb = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, rgb.getWidth(), rgb.getHeight());
        g.drawImage(src, 0, 0, null);
        g.dispose();
        return rgb;
    }

    /** Whitens coloured ink: every pixel whose channels differ widely (a saturated colour) turns white. JPEG out. */
    byte[] whitenColour(File image) throws IOException {
        BufferedImage img = readRgb(image);
        if (image.getName().endsWith(".tmp.img")) image.delete();
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int p = img.getRGB(x, y), r = p >> 16 & 255, g = p >> 8 & 255, b = p & 255;
                if (Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) > 60) img.setRGB(x, y, 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    /** A PNG with the text drawn on it: "card" = white text on a colour picked from the text, else dark text on white. */
    static byte[] textImage(String text, boolean card) throws IOException {
        int w = card ? 750 : 720;
        Font font = new Font(Font.SANS_SERIF, Font.BOLD, card ? 40 : 28);
        BufferedImage probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        FontMetrics fm = probe.createGraphics().getFontMetrics(font);
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            if (ch.equals("\n") || fm.stringWidth(line + ch) > w - 60) {
                lines.add(line.toString());
                line.setLength(0);
            }
            if (!ch.equals("\n")) line.append(ch);
            i += Character.charCount(cp);
        }
        lines.add(line.toString());
        int lh = fm.getHeight() + 8;
        int h = card ? 300 : Math.max(200, lines.size() * lh + 60);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(card ? Color.getHSBColor((text.hashCode() & 255) / 255f, 0.55f, 0.85f) : Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.setColor(card ? Color.WHITE : new Color(0x333333));
        g.setFont(font);
        int y = card ? (h - lines.size() * lh) / 2 + fm.getAscent() : 30 + fm.getAscent();
        for (String l : lines) {
            g.drawString(l, 30, y);
            y += lh;
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static byte[] decodeImage(String base64) {
        String s = base64;
        int comma = s.indexOf(',');
        if (s.startsWith("data:") && comma > 0) s = s.substring(comma + 1);
        return java.util.Base64.getMimeDecoder().decode(s);
    }

    /** Writes a request's image to a temporary file, removed by the first OCR or whitening that reads it. */
    File tempImage(byte[] bytes) throws IOException {
        if (ImageIO.read(new ByteArrayInputStream(bytes)) == null) throw new IOException("图片无法识别");
        File f = File.createTempFile("img", ".tmp.img", tmp);
        Files.write(f.toPath(), bytes);
        return f;
    }

    static String baseName(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    static String ext(String name) {
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1).toLowerCase() : "";
    }
}

// Script of the error page: writes the error that window.pageData carries into the page.
document.addEventListener('DOMContentLoaded', function () {
    var data = window.pageData || {};
    var ui = document.getElementById('ui');
    var heading = document.createElement('h1');
    heading.textContent = data.errorMessage || document.title;
    ui.appendChild(heading);
    if (data.errorDetails) {
        var details = document.createElement('pre');
        details.textContent = data.errorDetails;
        ui.appendChild(details);
    }
    var footer = document.createElement('p');
    footer.textContent = (data.applicationName || '') + ' ' + (data.applicationVersion || '');
    ui.appendChild(footer);
});
